/*
 * Reads the customer info from the shared Purchases instance to choose the offer text. Each tap on
 * the restore button starts a new restore and reports whether any entitlement came back.
 */
package com.prilarex.android.features.paywall

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.prilarex.android.R
import com.revenuecat.purchases.Purchases
import logcat.logcat

/** Shows the subscription offer and lets the user restore earlier purchases. */
class PayWall : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_wall)

        // Both views are looked up before any callback is registered, so the callbacks capture
        // them; requireViewById throws if the layout lacks the id.
        val offerState = ActivityCompat.requireViewById<TextView>(this, R.id.offer_state)
        val restoreState = ActivityCompat.requireViewById<TextView>(this, R.id.restore_state)

        // An empty activeEntitlements map selects the offer text; one or more active entitlements
        // select the active-subscription text.
        Purchases.sharedInstance.getCustomerInfo { customerInfo ->
            offerState.setText(
                if (customerInfo.activeEntitlements.isEmpty()) R.string.pay_wall_offer
                else R.string.subscription_state_active
            )
        }

        ActivityCompat.requireViewById<Button>(this, R.id.restore_purchases).setOnClickListener {
            Purchases.sharedInstance.restorePurchases { customerInfo ->
                logcat { "Restored entitlements: ${customerInfo.activeEntitlements}" }
                // A restore with no active entitlements shows the nothing-restored text.
                restoreState.setText(
                    if (customerInfo.activeEntitlements.isEmpty()) R.string.restore_purchases_nothing
                    else R.string.restore_purchases_done
                )
            }
        }
    }
}
