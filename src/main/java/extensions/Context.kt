package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity this context is or wraps, found by unwrapping ContextWrappers; null when there is
 * none, as for the application context.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
