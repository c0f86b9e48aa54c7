/*
 * Hosts the "main" Turbo navigation session, which starts at the portal address, and connects it
 * to native screens and to the sign-out flow. Each WebView the host creates is handed to
 * configureWebView, which sets the action lambdas on the injected bridge and exposes that bridge
 * to page scripts as "nativeApp". A sign-out observes the SignOutViewModel's logoutState and then
 * calls logout(). A success resets the session, and a failure is shown in an alert dialog. Once
 * the session exists, onSessionCreated applies the path configuration, the user agent and the
 * Strada bridge to the session's WebView.
 */
package com.prilarex.android.main

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.prilarex.android.features.account.SignUpFragment
import com.prilarex.android.features.account.UpdatePasswordFragment
import com.prilarex.android.features.authentication.LogoutStateEvent
import com.prilarex.android.features.authentication.SignInFragment
import com.prilarex.android.features.authentication.SignOutViewModel
import com.prilarex.android.features.paywall.PayWall
import com.prilarex.android.features.subscription.SubscriptionActivity
import com.prilarex.android.features.web.WebBottomSheetFragment
import com.prilarex.android.features.web.WebFragment
import com.prilarex.android.features.web.WebHomeFragment
import com.prilarex.android.features.web.WebModalFragment
import com.prilarex.android.repositories.JumpstartConfiguration
import dagger.hilt.android.AndroidEntryPoint
import dev.hotwire.strada.Bridge
import dev.hotwire.turbo.config.TurboPathConfiguration
import dev.hotwire.turbo.views.TurboWebView
import javax.inject.Inject
import kotlin.reflect.KClass
import logcat.logcat
import state.LoginState.LoginException
import state.LoginState.LoginFailure
import state.LoginState.LoginLoading
import state.LoginState.LoginSuccess
import useragent.UserAgentProvider

@AndroidEntryPoint
@Suppress("Unused", "UnusedPrivateMember")
class MainSessionNavHostFragment : HiltMainSessionNavHostFragment() {
    /**
     * Holds the sign-out, pricing and subscription lambdas that configureWebView assigns, and is
     * registered on the WebView under the script name "nativeApp".
     */
    @Inject lateinit var nativeAppJavaScriptInterface: NativeWebBridge
    @Inject lateinit var jumpstartConfiguration: JumpstartConfiguration

    /**
     * Scoped to this fragment, so every sign-out in this host talks to the same ViewModel and the
     * same logoutState.
     */
    private val signOutViewModel by viewModels<SignOutViewModel>()

    override val sessionName = "main"
    override val startLocation = "https://portal.example"

    private fun configureWebView(webView: TurboWebView) {
        // Each action posts its work to the main looper, so registering a LiveData observer and
        // starting an Activity happen on the main thread whichever thread runs the lambda.
        nativeAppJavaScriptInterface.signOutAction = {
            Handler(Looper.getMainLooper()).post {
                // The observer is registered before logout() starts so the states that call emits
                // reach it; an earlier sign-out's observer goes first.
                signOutViewModel.logoutState.removeObservers(viewLifecycleOwner)
                // The progress callback only writes to the log and ignores isLoading, so no
                // spinner is shown on screen.
                observeSignOutState(
                    displayProgressSpinner = { isLoading ->
                        logcat { "Trying to logout ..." }
                    },
                    displayError = {
                        logcat { it }
                        showErrorDialog(it)
                    },
                )
                signOutViewModel.logout(LogoutStateEvent.Logout)
            }
        }

        nativeAppJavaScriptInterface.pricingOptionsAction = {
            Handler(Looper.getMainLooper()).post {
                startActivity(Intent(requireContext(), PayWall::class.java))
            }
        }

        nativeAppJavaScriptInterface.subscriptionInfoAction = {
            Handler(Looper.getMainLooper()).post {
                startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
            }
        }

        // Add Javascript interface for "nativeApp" object
        webView.addJavascriptInterface(nativeAppJavaScriptInterface, "nativeApp")

        // Load an empty HTML document into the WebView
        webView.loadData("", "text/html", null)
    }

    /**
     * The dialog is built only while the fragment is attached to an activity. Otherwise the
     * message is dropped, though displayError has already logged it.
     */
    private fun showErrorDialog(description: String) {
        if (activity != null) {
            AlertDialog.Builder(requireActivity())
                .setMessage(description)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun observeSignOutState(
        displayProgressSpinner: (isLoading: Boolean) -> Unit,
        displayError: (message: String) -> Unit,
    ) {
        // The observer is bound to viewLifecycleOwner, so LiveData removes it when the fragment's
        // view is destroyed.
        signOutViewModel.logoutState.observe(viewLifecycleOwner) {
            // Every branch first reports loading as true or false. Only the two error branches go
            // on to show a message.
            when (it) {
                is LoginSuccess -> {
                    displayProgressSpinner.invoke(false)

                    // Posting defers reset() to a later main-loop message, so it runs after this
                    // observer callback has returned and not during LiveData dispatch.
                    Handler(Looper.getMainLooper()).post {
                        reset()
                    }

                    logcat { "Logged Out" }
                }
                is LoginLoading -> {
                    displayProgressSpinner.invoke(true)
                }
                is LoginFailure -> {
                    displayProgressSpinner.invoke(false)
                    displayError.invoke(it.error)
                }
                is LoginException -> {
                    displayProgressSpinner.invoke(false)
                    // A throwable with a null message falls back to a fixed generic text, so the
                    // dialog never receives null.
                    displayError.invoke(it.throwable.message ?: "An error occurred!")
                }
            }
        }
    }

    /**
     * Every WebView from the parent's factory passes through configureWebView before it is
     * returned, so the "nativeApp" interface is present on each one.
     */
    override fun onCreateWebView(context: Context) =
        super.onCreateWebView(context).apply {
            configureWebView(this)
        }

    override fun onSessionCreated() {
        super.onSessionCreated()
        // The parent's setup runs first, which gives a session whose pathConfiguration and webView
        // already exist. The configuration, the user agent and Bridge.initialize are then applied
        // to that same WebView.
        jumpstartConfiguration.applyConfiguration(session.pathConfiguration)
        session.webView.settings.userAgentString = UserAgentProvider.userAgent(session.webView)
        Bridge.initialize(session.webView)
    }

    /**
     * Optionally provide custom locations for a path configuration file, disable remote
     * configuration, or disable local configuration. See [TurboPathConfiguration.Location] for all
     * available options.
     */
    override val pathConfigurationLocation: TurboPathConfiguration.Location
        get() =
            TurboPathConfiguration.Location(
                "json/configuration.json",
                "https://portal.example/turbo/android/path_configuration.json",
            )

    /**
     * Optionally register all Activity classes that can be deeplinked to from web. Registered
     * Activities can be started from web routes configured to use a "native" context.
     */
    override val registeredActivities: List<KClass<out AppCompatActivity>>
        get() = listOf<KClass<out AppCompatActivity>>()

    /**
     * Optionally register all [TurboFragment] and [DialogFragment] classes that can be deeplinked
     * to from web. Registered Fragments can be started from web routes configured to use a "native"
     * context.
     */
    override val registeredFragments: List<KClass<out Fragment>>
        get() =
            listOf(
                WebFragment::class,
                WebHomeFragment::class,
                WebModalFragment::class,
                WebBottomSheetFragment::class,
                SignInFragment::class,
                SignUpFragment::class,
                UpdatePasswordFragment::class,
            )
}
