package com.prilarex.android.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.prilarex.android.features.notifications.NotificationSource
import com.prilarex.android.repositories.JumpstartConfiguration
import com.prilarex.android.repositories.UserRepository
import kotlinx.coroutines.flow.map

class MainActivityViewModel(
    userRepository: UserRepository,
    private val jumpstartConfiguration: JumpstartConfiguration,
    private val notificationManager: NotificationSource,
) : ViewModel() {

    private val viewStateLiveData = MutableLiveData<MainViewState>()
    val viewState: LiveData<MainViewState> = viewStateLiveData

    /**
     * Reads the path configuration's tabs, so it must run after the session has handed the path
     * configuration over. Each tab's badge count follows the notification manager's counts,
     * which are keyed by the tab's position.
     */
    fun loadTabs() {
        val tabs = jumpstartConfiguration.getNavigationTabs()
        viewStateLiveData.value = if (tabs.isEmpty()) {
            MainViewState.Empty
        } else {
            MainViewState.ShowTabs(
                notificationManager.observeNotifications().map { counts ->
                    tabs.mapIndexed { position, tab ->
                        val count = counts[position] ?: 0
                        if (count > 0) tab.copy(count = count, showNotificationBadge = true) else tab
                    }
                }.asLiveData()
            )
        }
    }
}
