// Stand-in for the Turbo Android library's web fragment (the library is not served here). Its
// default view is a toolbar above a container; a subclass that makes its own view gets the
// session's WebView at index 0 of that view. The WebView loads the fragment's location; a
// main-frame HTTP or network error shows createErrorView in its place.
package dev.hotwire.turbo.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import dev.hotwire.turbo.session.TurboSession
import dev.hotwire.turbo.views.TurboWebChromeClient
import dev.hotwire.turbo.views.TurboWebView

/**
 * Each attach reloads the whole page with loadUrl, so onColdBootPageStarted and
 * onColdBootPageCompleted run for every page. The Turbo library instead cold-boots once and makes
 * later visits through Turbo's JavaScript adapter without reloading.
 */
open class TurboWebFragment : TurboFragment() {
    private var toolbar: Toolbar? = null
    private var webViewContainer: ViewGroup? = null
    private var errorView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = requireContext()
        val toolbar = Toolbar(context).also { toolbar = it }
        val webViewContainer = FrameLayout(context).also { webViewContainer = it }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(webViewContainer, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (webViewContainer == null) {
            webViewContainer = view as? ViewGroup
        }
        attachWebView()
    }

    override fun onDestroyView() {
        detachWebView()
        toolbar = null
        webViewContainer = null
        errorView = null
        super.onDestroyView()
    }

    override fun toolbarForNavigation(): Toolbar? = toolbar

    open fun createWebChromeClient(): TurboWebChromeClient = TurboWebChromeClient(session)

    open fun createErrorView(statusCode: Int): View =
        TextView(requireContext()).apply {
            text = if (statusCode > 0) "Error ($statusCode)" else "Error"
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

    open fun onVisitErrorReceived(location: String, errorCode: Int) {
        val container = webViewContainer ?: return
        val webView = session.webView
        errorView?.let(container::removeView)
        val index = container.indexOfChild(webView).coerceAtLeast(0)
        webView.visibility = View.GONE
        errorView = createErrorView(errorCode).also {
            container.addView(it, index, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    open fun onColdBootPageStarted(location: String) {}

    open fun onColdBootPageCompleted(location: String) {}

    open fun onWebViewAttached(webView: TurboWebView) {}

    open fun onWebViewDetached(webView: TurboWebView) {}

    open fun onFormSubmissionStarted(location: String) {}

    open fun onFormSubmissionFinished(location: String) {}

    private fun attachWebView() {
        val session = session
        val webView = session.webView
        session.currentWebFragment?.takeIf { it !== this }?.detachWebView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.visibility = View.VISIBLE
        webViewContainer?.addView(webView, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        session.currentWebFragment = this
        webView.webViewClient = Client()
        webView.webChromeClient = createWebChromeClient()
        onWebViewAttached(webView)
        webView.loadUrl(location)
    }

    private fun detachWebView() {
        val session = session
        if (session.currentWebFragment !== this) return
        val webView = session.webView
        if (webView.parent === webViewContainer) {
            webViewContainer?.removeView(webView)
        }
        session.currentWebFragment = null
        onWebViewDetached(webView)
    }

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            onColdBootPageStarted(url ?: location)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            view.evaluateJavascript(TurboSession.FORM_SUBMISSION_SCRIPT, null)
            if (shouldObserveTitleChanges()) {
                toolbar?.title = view.title
            }
            onColdBootPageCompleted(url ?: location)
        }

        /**
         * Only main-frame WebView errors reach onVisitErrorReceived here. The library also reports
         * failed Turbo visits that its JavaScript adapter passes back.
         */
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse,
        ) {
            if (request.isForMainFrame) {
                onVisitErrorReceived(location, errorResponse.statusCode)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                onVisitErrorReceived(location, error.errorCode)
            }
        }
    }
}
