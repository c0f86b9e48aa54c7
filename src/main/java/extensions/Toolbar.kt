package extensions

import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation

import com.prilarex.android.R

/**
 * Shows the close icon as the navigation icon. A tap navigates up with the NavController found
 * from this toolbar's place in the view hierarchy.
 */
fun Toolbar.setupCloseButton() {
    setNavigationIcon(R.drawable.ic_close)
    setNavigationOnClickListener {
        Navigation.findNavController(this).navigateUp()
    }
}
