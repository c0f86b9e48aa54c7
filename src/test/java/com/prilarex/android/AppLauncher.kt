package com.prilarex.android

import androidx.navigation.fragment.NavHostFragment
import com.prilarex.android.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`./build.sh start`): starts the app in its host, Robolectric, from
 * the manifest's launcher with JumpstartApplication, and prints what the screen shows. Its name
 * keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment
        println("Started ${activity.application.javaClass.simpleName}, ${activity.javaClass.simpleName}; API stand-in at ${app.api.baseUrl}")
        println("Destination: ${host.navController.currentDestination?.route} (${screen?.javaClass?.simpleName}) at ${screen?.arguments?.getString("location")}")
        println("Screen shows: ${Screen.texts(activity.window.decorView)}")
    }
}
