/*
 * Hosts a Turbo web page and forwards its WebView attach/detach and cold-boot events to a Strada
 * BridgeDelegate. The delegate also follows the view lifecycle, as an observer added in
 * onViewCreated and removed in onDestroyView. The user is sent to sign-in on start when logged out
 * and authentication is required, and also on any 401 visit error. Error views are rendered with
 * WebErrorScreen in Compose.
 */
package com.prilarex.android.features.web

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.prilarex.android.R
import com.prilarex.android.base.TurboBridgeDestination
import com.prilarex.android.repositories.JumpstartConfiguration
import com.prilarex.android.repositories.UserRepository
import com.prilarex.android.strada.bridgeComponentFactories
import dev.hotwire.strada.BridgeDelegate
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import dev.hotwire.turbo.views.TurboWebChromeClient
import dev.hotwire.turbo.views.TurboWebView
import dev.hotwire.turbo.visit.TurboVisitAction
import dev.hotwire.turbo.visit.TurboVisitOptions
import javax.inject.Inject

@TurboNavGraphDestination(uri = "turbo://fragment/web")
open class WebFragment : HiltWebFragment(), TurboBridgeDestination {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var jumpstartConfiguration: JumpstartConfiguration

    /**
     * Built on first access, so it captures `location` at that moment and one delegate serves this
     * fragment instance.
     */
    private val bridgeDelegate: BridgeDelegate<TurboBridgeDestination> by lazy {
        BridgeDelegate(
            location,
            this,
            bridgeComponentFactories,
        )
    }

    override fun createWebChromeClient(): TurboWebChromeClient = AppWebChromeClient(
        session,
    )

    /**
     * The toolbar progress item is visible only between form submission start and finish. If
     * getMenuProgress returns null, nothing happens.
     */
    override fun onFormSubmissionStarted(location: String) {
        getMenuProgress()?.isVisible = true
    }

    override fun onFormSubmissionFinished(location: String) {
        getMenuProgress()?.isVisible = false
    }

    override fun onColdBootPageStarted(location: String) {
        bridgeDelegate.onColdBootPageStarted()
    }

    override fun onColdBootPageCompleted(location: String) {
        bridgeDelegate.onColdBootPageCompleted()
    }

    override fun onWebViewAttached(webView: TurboWebView) {
        bridgeDelegate.onWebViewAttached(webView)
    }

    override fun onWebViewDetached(webView: TurboWebView) {
        bridgeDelegate.onWebViewDetached()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the fragment re-checks login. Both conditions must
        // hold before redirecting.
        if (!userRepository.isLoggedIn() && jumpstartConfiguration.isAuthenticationRequired()) {
            navigateToSignIn()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarMenu()
        // The delegate is registered on the view lifecycle, not the fragment lifecycle, so it
        // matches the WebView's lifetime.
        viewLifecycleOwner.lifecycle.addObserver(bridgeDelegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(bridgeDelegate)
    }

    /**
     * A 401 skips the error view and goes straight to sign-in. Every other code keeps the default
     * handling.
     */
    override fun onVisitErrorReceived(location: String, errorCode: Int) {
        when (errorCode) {
            401 -> navigateToSignIn()

            else -> super.onVisitErrorReceived(location, errorCode)
        }
    }

    /**
     * Uses the full-height layout, and the fallback message includes the pull-to-refresh hint.
     */
    override fun createErrorView(statusCode: Int): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WebErrorScreen(
                    statusCode = statusCode,
                )
            }
        }
    }

    private fun setupToolbarMenu() {
        toolbarForNavigation()?.inflateMenu(R.menu.web)
    }

    /**
     * The REPLACE action swaps the current visit for the sign-in page instead of pushing a new
     * one.
     */
    private fun navigateToSignIn() {
        navigate(
            location = "https://portal.example/users/sign_in",
            options = TurboVisitOptions(
                action = TurboVisitAction.REPLACE,
            ),
        )
    }
}
