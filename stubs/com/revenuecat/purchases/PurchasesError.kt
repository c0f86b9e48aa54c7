// Stand-in for the billing service's PurchasesError (not available here).
package com.revenuecat.purchases

class PurchasesError(val message: String)
