// Stand-in for the Turbo Android library's fragment base (the library is not served here): a
// destination of a TurboSessionNavHostFragment, with its visited location in its arguments.
package dev.hotwire.turbo.fragments

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import dev.hotwire.turbo.session.TurboSession
import dev.hotwire.turbo.session.TurboSessionNavHostFragment
import dev.hotwire.turbo.visit.TurboVisitOptions

open class TurboFragment : Fragment() {
    val location: String
        get() = requireArguments().getString(TurboSessionNavHostFragment.LOCATION_KEY).orEmpty()

    val sessionNavHostFragment: TurboSessionNavHostFragment
        get() = requireParentFragment() as TurboSessionNavHostFragment

    val session: TurboSession
        get() = sessionNavHostFragment.session

    fun navigate(location: String, options: TurboVisitOptions = TurboVisitOptions()) {
        sessionNavHostFragment.navigate(location, options)
    }

    fun navigateUp() {
        sessionNavHostFragment.navController.popBackStack()
    }

    open fun toolbarForNavigation(): Toolbar? = null

    open fun shouldObserveTitleChanges(): Boolean = true
}
