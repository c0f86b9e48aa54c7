/*
 * Contract for settings taken from a Turbo path configuration.
 */
package com.prilarex.android.repositories

import com.prilarex.android.http.models.NavigationTabData
import dev.hotwire.turbo.config.TurboPathConfiguration

interface JumpstartConfiguration {
    /**
     * An empty list makes MainActivityViewModel show no tabs.
     */
    fun getNavigationTabs(): List<NavigationTabData>

    fun applyConfiguration(value: TurboPathConfiguration)

    fun isRegisterWithAccount(): Boolean

    fun isAuthenticationRequired(): Boolean
}
