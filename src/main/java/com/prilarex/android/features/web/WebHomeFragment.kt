/*
 * Home web destination that inflates its own layout and ignores page title changes. Its menu icon
 * toggles the page's navigation bar by running a script in the Turbo session's WebView.
 */
package com.prilarex.android.features.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.prilarex.android.R
import dev.hotwire.turbo.nav.TurboNavGraphDestination

@TurboNavGraphDestination(uri = "turbo://fragment/web/home")
class WebHomeFragment : HiltWebHomeFragment() {

    override fun shouldObserveTitleChanges(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.fragment_web_home,
            container,
            false,
        ).also { view ->
            val menu = view.findViewById<AppCompatImageView>(R.id.menu_icon)
            // If the layout has no menu_icon view, no listener is attached.
            menu?.setOnClickListener {
                toggleNavBar(it)
            }
        }
    }

    private fun toggleNavBar(view: View) {
        val script = "window.TurboNativeBridge.toggleNavBar();"
        // The null callback discards the script's result.
        session.webView.evaluateJavascript(script, null)
    }
}
