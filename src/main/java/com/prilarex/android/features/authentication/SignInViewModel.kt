package com.prilarex.android.features.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
    private var job: CoroutineScope? = null

    fun onSignInEvent(signInStateEvent: SignInStateEvent) {
        viewModelScopeOrJob(job).launch(coroutineExceptionHandler) {
            when (signInStateEvent) {
                is SignInStateEvent.SignIn -> {
                    // Collected in viewModelScope, which runs on the main thread, so value can be
                    // set directly. Collection lasts until the ViewModel is cleared, and each
                    // SignIn event adds another collector.
                    userRepository.login(signInStateEvent.email, signInStateEvent.password)
                            .onEach { stateLiveData.value = it }
                            .launchIn(viewModelScope)
                }
                is SignInStateEvent.Idle -> {

                }
                else -> {}
            }
        }
    }

    fun signIn() {
        // Without a stored session this does nothing, and logout's result is never posted to
        // state.
        if (userRepository.isLoggedIn()) {
            viewModelScopeOrJob(job).launch(coroutineExceptionHandler) {
                userRepository.logout()
            }
        }
    }
}
