// Stand-in for the billing service's CustomerInfo (not available here): the user's entitlements.
package com.revenuecat.purchases

data class CustomerInfo(
    val originalAppUserId: String,
    /** Identifiers of the active entitlements; empty when unpaid. */
    val activeEntitlements: Set<String>
)
