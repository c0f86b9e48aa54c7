/*
 * Modal variant of WebFragment. After the base view setup, it turns the toolbar's navigation into
 * a close button. Errors are shown in a 200dp-high WebErrorScreen.
 */
package com.prilarex.android.features.web

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import extensions.setupCloseButton

@TurboNavGraphDestination(uri = "turbo://fragment/web/modal")
class WebModalFragment : WebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
    }

    /**
     * pullToRefresh is false, so the fallback message for unclassified codes leaves out the
     * pull-to-refresh hint.
     */
    override fun createErrorView(statusCode: Int): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WebErrorScreen(
                    statusCode = statusCode,
                    fullHeight = false,
                    pullToRefresh = false,
                )
            }
        }
    }

    private fun setupCloseButton() {
        toolbarForNavigation()?.setupCloseButton()
    }
}
