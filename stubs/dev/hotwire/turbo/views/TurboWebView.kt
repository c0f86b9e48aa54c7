// Stand-in for the Turbo Android library's WebView (the library is not served here): a plain
// WebView shared by the fragments of one session.
package dev.hotwire.turbo.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class TurboWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
