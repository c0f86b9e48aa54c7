package com.prilarex.android.features.web

import android.view.MenuItem
import com.prilarex.android.R
import dev.hotwire.turbo.fragments.TurboFragment

/**
 * The progress item of the `web` menu on the navigation toolbar, or null when the fragment has no
 * toolbar or the menu has not been inflated.
 */
fun TurboFragment.getMenuProgress(): MenuItem? =
    toolbarForNavigation()?.menu?.findItem(R.id.menu_progress)
