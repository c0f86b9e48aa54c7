/*
 * Routes JSON messages from the web page to native handlers. The web app calls postMessage with an
 * object whose name field selects a command. The badge command reads a tab index and passes it to
 * the NotificationSource, while the other three commands run replaceable callbacks. Those
 * callbacks start as no-op objects, so a caller must assign them before the matching messages have
 * any effect.
 */
package com.prilarex.android.main

import android.webkit.JavascriptInterface
import com.prilarex.android.features.notifications.NotificationSource
import logcat.LogPriority
import logcat.logcat
import org.json.JSONObject

/**
 * Provides a postMessage method that the web app calls through the JavaScript interface.
 * It allows the web app and the Android native app to communicate.
 */
class NativeWebBridge(private val jumpstartNotificationManager: NotificationSource) {

    var signOutAction: () -> Unit = SignOutAction
    var pricingOptionsAction: () -> Unit = PricingOptionsAction
    var subscriptionInfoAction: () -> Unit = SubscriptionInfoAction

    @JavascriptInterface
    fun postMessage(json: String?) {
        logcat { "postMessage called with: $json" }
        if (json == null) {
            logcat(LogPriority.WARN) { "No JSON value passed to postMessage. Ignoring." }
            return
        }
        // Malformed JSON makes the JSONObject constructor throw JSONException before any command
        // runs.
        val body = JSONObject(json)
        // optString returns an empty string when name is absent, so such a message falls through
        // to the warning branch.
        when (val command = body.optString("name")) {
            "showNotificationBadge" -> showNotificationBadge(body)
            "showPricingOptions" -> showPricingOptions()
            "showSubscriptionInfo" -> showSubscriptionInfo()
            "signOut" -> signOut()
            else -> logcat(LogPriority.WARN) { "Unhandled command: $command. Provide implementation in ${NativeWebBridge::class.simpleName}" }
        }
    }

    private fun showNotificationBadge(body: JSONObject) {
        // getInt throws JSONException if tab is missing or not numeric; a message with name
        // showNotificationBadge and tab 2 passes 2 to the notification source.
        val tabPosition = body.getInt("tab")
        jumpstartNotificationManager.showNotificationBadge(tabPosition)
    }

    private fun showPricingOptions() {
        pricingOptionsAction()
    }

    private fun showSubscriptionInfo() {
        subscriptionInfoAction()
    }

    private fun signOut() {
        signOutAction()
    }

    private object SignOutAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object PricingOptionsAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object SubscriptionInfoAction : () -> Unit {
        override fun invoke() = Unit
    }
}
