/*
 * Screen states for the main view: nothing yet, or tabs observed through LiveData.
 */
package com.prilarex.android.main

import androidx.lifecycle.LiveData
import com.prilarex.android.http.models.NavigationTabData

sealed class MainViewState {
    object Empty : MainViewState()
    data class ShowTabs(val tabs: LiveData<List<NavigationTabData>>) : MainViewState()
}
