// Stand-in for the Turbo Android library's session nav host (the library is not served here).
// Builds the navigation graph in code from the registered fragments (route = the uri of their
// @TurboNavGraphDestination), creates the session (WebView from onCreateWebView, path
// configuration from the asset file of pathConfigurationLocation; the remote file is not fetched),
// then visits startLocation. A visit opens the destination whose route is the location's "uri"
// property, with the location in its arguments under "location".
package dev.hotwire.turbo.session

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import dev.hotwire.turbo.config.TurboPathConfiguration
import dev.hotwire.turbo.nav.TurboNavGraphDestination
import dev.hotwire.turbo.views.TurboWebView
import dev.hotwire.turbo.visit.TurboVisitAction
import dev.hotwire.turbo.visit.TurboVisitOptions
import kotlin.reflect.KClass
import logcat.LogPriority
import logcat.logcat

abstract class TurboSessionNavHostFragment : NavHostFragment() {
    abstract val sessionName: String
    abstract val startLocation: String
    abstract val registeredFragments: List<KClass<out Fragment>>

    open val registeredActivities: List<KClass<out AppCompatActivity>>
        get() = emptyList()

    open val pathConfigurationLocation: TurboPathConfiguration.Location
        get() = TurboPathConfiguration.Location()

    lateinit var session: TurboSession
        private set

    open fun onCreateWebView(context: Context): TurboWebView =
        TurboWebView(context).apply {
            settings.javaScriptEnabled = true
        }

    open fun onSessionCreated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        session = TurboSession(sessionName, onCreateWebView(context), loadPathConfiguration(context))
        onSessionCreated()

        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.route = "turbo://session/$sessionName"
        val fragmentNavigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        registeredFragments.forEach { fragmentClass ->
            val uri = fragmentClass.java.getAnnotation(TurboNavGraphDestination::class.java)?.uri
                ?: error("${fragmentClass.java.name} has no @TurboNavGraphDestination")
            graph.addDestination(
                fragmentNavigator.createDestination().apply {
                    setClassName(fragmentClass.java.name)
                    route = uri
                },
            )
        }
        graph.setStartDestination(routeFor(startLocation))
        navController.setGraph(graph, argumentsFor(startLocation))
    }

    /** Visits a location: REPLACE takes the current destination's place, any other action pushes. */
    fun navigate(location: String, options: TurboVisitOptions = TurboVisitOptions()) {
        val route = routeFor(location)
        val destination = navController.graph.findNode(route)
        if (destination == null) {
            logcat(LogPriority.WARN) { "No registered destination for $route ($location)" }
            return
        }
        val current = navController.currentDestination
        val navOptions = if (options.action == TurboVisitAction.REPLACE && current != null) {
            NavOptions.Builder().setPopUpTo(current.id, true).build()
        } else {
            null
        }
        navController.navigate(destination.id, argumentsFor(location), navOptions)
    }

    /** Clears the back stack and visits startLocation again. */
    fun reset() {
        val graph = navController.graph
        navController.navigate(
            graph.findNode(routeFor(startLocation))!!.id,
            argumentsFor(startLocation),
            NavOptions.Builder().setPopUpTo(graph.id, true).build(),
        )
    }

    private fun routeFor(location: String): String =
        session.pathConfiguration.properties(location)["uri"] as String? ?: DEFAULT_URI

    private fun argumentsFor(location: String) = Bundle().apply {
        putString(LOCATION_KEY, location)
    }

    private fun loadPathConfiguration(context: Context): TurboPathConfiguration {
        val json = pathConfigurationLocation.assetFilePath?.let { path ->
            context.assets.open(path).bufferedReader().use { it.readText() }
        }
        return json?.let(::TurboPathConfiguration) ?: TurboPathConfiguration()
    }

    internal companion object {
        const val LOCATION_KEY = "location"
        const val DEFAULT_URI = "turbo://fragment/web"
    }
}
