// Stand-in for the Strada Android library's bridge delegate (the library is not served here):
// follows one destination's WebView and lifecycle; messages from the page are logged with the
// component they name and whether a factory of that name is registered.
package dev.hotwire.strada

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import logcat.logcat
import org.json.JSONObject

class BridgeDelegate<D : BridgeDestination>(
    val location: String,
    val destination: D,
    private val componentFactories: List<BridgeComponentFactory<D, *>>,
) : DefaultLifecycleObserver {
    private var bridge: Bridge? = null

    fun onColdBootPageStarted() {
        logcat { "Cold boot page started: $location" }
    }

    fun onColdBootPageCompleted() {
        logcat { "Cold boot page completed: $location" }
    }

    fun onWebViewAttached(webView: WebView) {
        bridge = Bridge.getBridgeFor(webView)?.also { it.delegate = this }
    }

    fun onWebViewDetached() {
        bridge?.takeIf { it.delegate === this }?.delegate = null
        bridge = null
    }

    internal fun bridgeDidReceiveMessage(message: String?) {
        val component = message?.let { runCatching { JSONObject(it).optString("component") }.getOrNull() }
        val registered = componentFactories.any { it.name == component }
        logcat { "Bridge message for component $component (registered: $registered): $message" }
    }
}
