// Stand-in for the Strada Android library's bridge (the library is not served here). initialize()
// turns on JavaScript and adds the "StradaNative" JavaScript object through which the page posts
// bridge messages; a message goes, on the main thread, to the BridgeDelegate attached to that
// WebView.
package dev.hotwire.strada

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.WeakHashMap

class Bridge private constructor() {
    internal var delegate: BridgeDelegate<*>? = null

    @JavascriptInterface
    fun bridgeDidReceiveMessage(message: String?) {
        Handler(Looper.getMainLooper()).post {
            delegate?.bridgeDidReceiveMessage(message)
        }
    }

    companion object {
        private val bridges = WeakHashMap<WebView, Bridge>()

        fun initialize(webView: WebView) {
            if (bridges[webView] != null) return
            val bridge = Bridge()
            bridges[webView] = bridge
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(bridge, "StradaNative")
        }

        internal fun getBridgeFor(webView: WebView): Bridge? = bridges[webView]
    }
}
