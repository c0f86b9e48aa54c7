package useragent

import android.webkit.WebView
import com.prilarex.android.strada.bridgeComponentFactories

object UserAgentProvider {
    /**
     * The WebView's own user agent, marked as the native Android app and listing the bridge
     * components the app offers, so the web app can tell it is running inside the app.
     */
    fun userAgent(webView: WebView): String {
        val components = bridgeComponentFactories.joinToString(" ") { it.name }
        return "${webView.settings.userAgentString} Turbo Native Android; bridge-components: [$components]"
    }
}
