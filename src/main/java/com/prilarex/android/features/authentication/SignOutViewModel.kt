/*
 * Turns a Logout event into a call to UserRepository.signOut and republishes each LoginState that
 * the flow emits through logoutState. Work runs in the scope returned by viewModelScopeOrJob, and
 * the injected handler is attached to each launch.
 */
package com.prilarex.android.features.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilarex.android.repositories.UserRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import state.LoginState
import util.viewModelScopeOrJob

/**
 * Both dependencies come in through the constructor, so whatever creates this view model must
 * supply them.
 */
class SignOutViewModel(
    private val userRepository: UserRepository,
    private val coroutineExceptionHandler: CoroutineExceptionHandler
) : ViewModel() {

    private var coroutineScope: CoroutineScope? = null
    /**
     * This is the mutable backing holder; only the read-only logoutState view is exposed, so
     * observers cannot push values themselves.
     */
    private val logoutStateLiveData = MutableLiveData<LoginState>()

    val logoutState: LiveData<LoginState> = logoutStateLiveData

    /**
     * The call returns at once, and results arrive later through logoutState.
     */
    fun logout(logoutStateEvent: LogoutStateEvent) {
        viewModelScopeOrJob(coroutineScope).launch(coroutineExceptionHandler) {
            when (logoutStateEvent) {
                is LogoutStateEvent.Logout -> {
                    // Collected in this coroutine on the main thread, so value can be set
                    // directly and a failure reaches the handler. Each Logout event starts a new
                    // collector.
                    userRepository.signOut()
                            .onEach { logoutStateLiveData.value = it }
                            .launchIn(this)
                }
                else -> {}
            }
        }
    }

}
