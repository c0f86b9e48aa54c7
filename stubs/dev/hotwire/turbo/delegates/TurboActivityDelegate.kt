// Stand-in for the Turbo Android library's activity delegate (the library is not served here):
// finds the activity's session nav host fragment by id and sends visits through it.
package dev.hotwire.turbo.delegates

import androidx.appcompat.app.AppCompatActivity
import dev.hotwire.turbo.session.TurboSessionNavHostFragment
import dev.hotwire.turbo.visit.TurboVisitOptions

class TurboActivityDelegate(
    val activity: AppCompatActivity,
    val currentNavHostFragmentId: Int,
) {
    val currentSessionNavHostFragment: TurboSessionNavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(currentNavHostFragmentId)
            as TurboSessionNavHostFragment

    fun navigate(location: String, options: TurboVisitOptions = TurboVisitOptions()) {
        currentSessionNavHostFragment.navigate(location, options)
    }
}
