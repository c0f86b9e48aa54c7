/*
 * Builds its layout in code instead of inflating XML: a vertical column holding an empty status
 * line and an underlined, primary-coloured link. The status line is filled once the shared
 * Purchases instance returns the customer info.
 */
package com.prilarex.android.features.subscription

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prilarex.android.R
import com.revenuecat.purchases.Purchases

/** Shows the user's subscription state and links to the store's page for managing it. */
class SubscriptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val subscriptionState = TextView(this)
        val manageSubscription = TextView(this).apply {
            setText(R.string.manage_subscription_text)
            setTextColor(getColor(R.color.color_primary))
            // The or keeps the existing paint flags and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { openStoreSubscriptions() }
        }
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and toInt drops any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(subscriptionState)
            addView(manageSubscription)
        })

        // An empty activeEntitlements map shows the no-subscription text; any active entitlement
        // shows the active text.
        Purchases.sharedInstance.getCustomerInfo { customerInfo ->
            subscriptionState.setText(
                if (customerInfo.activeEntitlements.isEmpty()) R.string.subscription_state_none
                else R.string.subscription_state_active
            )
        }
    }

    private fun openStoreSubscriptions() {
        // ACTION_VIEW lets the system choose the app that opens the URL; startActivity throws
        // ActivityNotFoundException when nothing can handle it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_SUBSCRIPTIONS_URL)))
    }

    companion object {
        const val STORE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
