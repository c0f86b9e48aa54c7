// Stand-in for the Turbo Android library's chrome client (the library is not served here).
package dev.hotwire.turbo.views

import android.webkit.WebChromeClient
import dev.hotwire.turbo.session.TurboSession

open class TurboWebChromeClient(val session: TurboSession) : WebChromeClient()
