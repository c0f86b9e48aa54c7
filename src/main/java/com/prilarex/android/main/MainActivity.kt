package com.prilarex.android.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import com.prilarex.android.R
import com.prilarex.android.http.models.NavigationTabData
import com.prilarex.android.theme.AppTheme
import com.prilarex.android.views.BottomNav
import dagger.hilt.android.AndroidEntryPoint
import dev.hotwire.turbo.activities.TurboActivity
import dev.hotwire.turbo.delegates.TurboActivityDelegate

/**
 * Hosts the web session in main_nav_host and the tab bar below it.
 */
@AndroidEntryPoint
class MainActivity : HiltMainActivity(), TurboActivity {
    override lateinit var delegate: TurboActivityDelegate

    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        delegate = TurboActivityDelegate(this, R.id.main_nav_host)

        viewModel.viewState.observe(this) { state ->
            if (state is MainViewState.ShowTabs) {
                state.tabs.observe(this) { tabs -> showTabs(tabs) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The session and its path configuration exist once the nav host fragment has started.
        if (viewModel.viewState.value == null) {
            viewModel.loadTabs()
        }
        visitNotificationUrl()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        visitNotificationUrl()
    }

    /** A notification opens this activity with the page to show in its "url" extra. */
    private fun visitNotificationUrl() {
        val url = intent.getStringExtra("url") ?: return
        intent.removeExtra("url")
        delegate.navigate(url)
    }

    private fun showTabs(tabs: List<NavigationTabData>) {
        ActivityCompat.requireViewById<ComposeView>(this, R.id.bottom_nav).setContent {
            AppTheme {
                BottomNav(turboActivityDelegate = delegate, tabs = tabs)
            }
        }
    }
}
