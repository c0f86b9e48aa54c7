// Stand-in for the Turbo Android library's session (the library is not served here): one WebView
// and one path configuration shared by the fragments of a session nav host. The page reaches the
// current web fragment's form-submission callbacks through the "TurboSession" JavaScript object.
package dev.hotwire.turbo.session

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import dev.hotwire.turbo.config.TurboPathConfiguration
import dev.hotwire.turbo.fragments.TurboWebFragment
import dev.hotwire.turbo.views.TurboWebView

class TurboSession(
    val sessionName: String,
    val webView: TurboWebView,
    val pathConfiguration: TurboPathConfiguration,
) {
    /** The web fragment whose view holds the WebView now, if any. */
    internal var currentWebFragment: TurboWebFragment? = null

    init {
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
    }

    @JavascriptInterface
    fun formSubmissionStarted(location: String) {
        Handler(Looper.getMainLooper()).post {
            currentWebFragment?.onFormSubmissionStarted(location)
        }
    }

    @JavascriptInterface
    fun formSubmissionFinished(location: String) {
        Handler(Looper.getMainLooper()).post {
            currentWebFragment?.onFormSubmissionFinished(location)
        }
    }

    internal companion object {
        const val JAVASCRIPT_INTERFACE_NAME = "TurboSession"

        /** Run after each page load: forwards Turbo's form-submission events to the interface. */
        const val FORM_SUBMISSION_SCRIPT =
            "document.addEventListener('turbo:submit-start', function() {" +
                " TurboSession.formSubmissionStarted(location.href) });" +
                "document.addEventListener('turbo:submit-end', function() {" +
                " TurboSession.formSubmissionFinished(location.href) });"
    }
}
