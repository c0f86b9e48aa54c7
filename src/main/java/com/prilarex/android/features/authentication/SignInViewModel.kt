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

class SignInViewModel(
    private val userRepository: UserRepository,
    private val coroutineExceptionHandler: CoroutineExceptionHandler
) : ViewModel() {

    private val stateLiveData = MutableLiveData<LoginState>()
    val state: LiveData<LoginState> = stateLiveData
    private var coroutineScope: CoroutineScope? = null

    fun onSignInEvent(signInStateEvent: SignInStateEvent) {
        viewModelScopeOrJob(coroutineScope).launch(coroutineExceptionHandler) {
            when (signInStateEvent) {
                is SignInStateEvent.SignIn -> {
                    // Collected in this coroutine, which runs on the main thread, so value can be
                    // set directly and a failure reaches the handler. Each SignIn event adds
                    // another collector.
                    userRepository.login(signInStateEvent.email, signInStateEvent.password)
                            .onEach { stateLiveData.value = it }
                            .launchIn(this)
                }
                is SignInStateEvent.Idle -> {

                }
                else -> {}
            }
        }
    }

    fun logoutIfLoggedIn() {
        // Without a stored session this does nothing, and logout's result is never posted to
        // state.
        if (userRepository.isLoggedIn()) {
            viewModelScopeOrJob(coroutineScope).launch(coroutineExceptionHandler) {
                userRepository.logout()
            }
        }
    }
}
