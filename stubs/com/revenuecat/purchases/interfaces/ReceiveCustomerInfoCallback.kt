// Stand-in for the billing service's ReceiveCustomerInfoCallback (not available here).
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)
}
