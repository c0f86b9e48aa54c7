/*
 * Reads navigation tabs and account flags from the Turbo path configuration's settings map.
 * applyConfiguration must run before any other method, because configuration is lateinit and
 * reading it earlier throws UninitializedPropertyAccessException.
 */
package com.prilarex.android.repositories

import com.prilarex.android.http.models.NavigationTabData
import dev.hotwire.turbo.config.TurboPathConfiguration
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SettingsRepositoryImpl : JumpstartConfiguration {

    lateinit var configuration: TurboPathConfiguration

    val pathConfiguration: TurboPathConfiguration
        get() = configuration

    override fun getNavigationTabs(): List<NavigationTabData> {
        // A missing tabs setting becomes an empty JSON array, which decodes to an empty tab list.
        val jsonArray = pathConfiguration.settings["tabs"] as String? ?: "[]"
        val tabs = Json.decodeFromString(
            ListSerializer(NavigationTabData.serializer()),
            jsonArray
        )
        // Tab paths in the settings are relative to the app host
        return tabs.map {
            val absolutePath = "https://app.example" + it.path
            it.copy(path = absolutePath)
        }
    }

    override fun applyConfiguration(value: TurboPathConfiguration) {
        configuration = value
    }

    override fun isRegisterWithAccount(): Boolean {
        // toBoolean on a nullable string is true only for "true" in any letter case; null or "yes"
        // gives false.
        return (pathConfiguration.settings["register_with_account"] as String?).toBoolean()
    }

    override fun isAuthenticationRequired(): Boolean {
        return (pathConfiguration.settings["require_authentication"] as String?).toBoolean()
    }
}
