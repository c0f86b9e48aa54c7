package com.prilarex.android.features.account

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

class SignUpViewModel(
    private val userRepository: UserRepository,
    private val coroutineExceptionHandler: CoroutineExceptionHandler,
) : ViewModel() {

    // Optional scope handed to the scope helper when launching event handling
    private var coroutineScope: CoroutineScope? = null

    private val state = MutableLiveData<LoginState>()

    fun getState(): LiveData<LoginState> = state

    fun handleEvent(event: SignUpEvent) {
        // Every call launches a new coroutine and, for a sign-up, a new collection. Overlapping
        // calls each write to the same state, so the last emission wins.
        viewModelScopeOrJob(coroutineScope).launch(coroutineExceptionHandler) {
            if (event is SignUpEvent.SignUp) {
                userRepository.signUp(
                    event.name,
                    event.email,
                    event.password,
                    event.passwordConfirmation,
                    event.termsOfService,
                    event.accountName,
                ).onEach {
                    // Assigning value needs the main thread. The collection runs in this
                    // coroutine, on Dispatchers.Main, and its failures reach the handler.
                    state.value = it
                }.launchIn(this)
            }
        }
    }
}
