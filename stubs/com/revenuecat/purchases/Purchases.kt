// Stand-in for the billing service's Purchases (not available here): answers on the caller's
// thread, with no active entitlement unless a test sets one; no API key is made or checked.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class Purchases private constructor() {

    /** The app user id of the last successful logIn, null before any. */
    @Volatile
    var appUserID: String? = null
        private set

    @Volatile
    private var activeEntitlements: Set<String> = emptySet()

    private val knownAppUserIds = mutableSetOf<String>()

    fun logIn(appUserID: String, callback: LogInCallback) {
        if (appUserID.isBlank()) {
            callback.onError(PurchasesError("The app user id is blank"))
            return
        }
        val created = synchronized(knownAppUserIds) { knownAppUserIds.add(appUserID) }
        this.appUserID = appUserID
        callback.onReceived(customerInfo(), created)
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    /** Nothing is bought on this machine, so restoring answers the current state. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    /** For tests only: the active entitlement, or null for none (unpaid). */
    fun setActiveEntitlement(identifier: String?) {
        activeEntitlements = setOfNotNull(identifier)
    }

    private fun customerInfo() =
        CustomerInfo(appUserID ?: ANONYMOUS_APP_USER_ID, activeEntitlements)

    companion object {
        private const val ANONYMOUS_APP_USER_ID = "anonymous"

        @JvmStatic
        val sharedInstance = Purchases()
    }
}
