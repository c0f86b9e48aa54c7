/*
 * Shows the billing screens to a user with no active entitlement. The paywall must show only its
 * offer and a restore button, and restoring must report that there is nothing to restore. The
 * subscription page must show the no-subscription state, and its manage link must start a view
 * intent for the store's subscription page.
 */
package com.prilarex.android

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.prilarex.android.features.paywall.PayWall
import com.prilarex.android.features.subscription.SubscriptionActivity
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The billing screens for a user with no purchase: the paywall and the subscription page. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule
    val app = AppRule()

    @Before
    fun unpaid() = Purchases.sharedInstance.setActiveEntitlement(null)

    @Test
    fun payWallOffersSubscriptionAndHasNothingToRestore() {
        val activity = Robolectric.buildActivity(PayWall::class.java).setup().get()
        Screen.idle()
        // Exactly these two texts, in this order, so any extra text on the screen fails the test.
        assertEquals(
            listOf(activity.getString(R.string.pay_wall_offer), activity.getString(R.string.button_restore_purchases)),
            Screen.texts(activity.window.decorView),
        )

        // The !! fails the test if the layout has no view with this id.
        activity.findViewById<TextView>(R.id.restore_purchases)!!.performClick()
        Screen.idle()
        assertEquals(
            activity.getString(R.string.restore_purchases_nothing),
            activity.findViewById<TextView>(R.id.restore_state)!!.text.toString(),
        )
    }

    @Test
    fun subscriptionShowsUnpaidStateAndLinksToStoreSubscriptions() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        Screen.idle()
        val manage = activity.getString(R.string.manage_subscription_text)
        assertEquals(
            listOf(activity.getString(R.string.subscription_state_none), manage),
            Screen.texts(activity.window.decorView),
        )

        // The first child of the content frame is taken as the page's layout; the link is found
        // among its TextViews by its label.
        val page = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        page.children.filterIsInstance<TextView>().first { it.text.toString() == manage }.performClick()
        // Robolectric records the intents that the activity starts, so clicking the link opens
        // nothing and only the intent is checked.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), opened.data)
    }
}
