/*
 * Turns a password-change event into a call to accountRepository.updatePassword. It publishes each
 * LoginState that the returned flow emits through LiveData, collecting the flow in a coroutine
 * that viewModelScope owns.
 */
package com.prilarex.android.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilarex.android.repositories.AccountRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import state.LoginState

class UpdatePasswordViewModel(
    private val accountRepository: AccountRepository,
    private val coroutineExceptionHandler: CoroutineExceptionHandler,
) : ViewModel() {

    /**
     * Mutable only inside this class; callers observe it as read-only LiveData through getState.
     */
    private val state = MutableLiveData<LoginState>()

    fun getState(): LiveData<LoginState> = state

    /**
     * Each call starts its own coroutine and collection, so overlapping calls may write to state
     * in any order.
     */
    fun handleEvent(event: UpdatePasswordEvent) {
        viewModelScope.launch(coroutineExceptionHandler) {
            if (event is UpdatePasswordEvent.UpdatePassword) {
                accountRepository.updatePassword(
                    event.currentPassword,
                    event.password,
                    event.passwordConfirmation,
                ).onEach {
                    // This runs on the main thread through viewModelScope, as LiveData.setValue
                    // requires, in this coroutine, so its failures reach the handler.
                    state.value = it
                }.launchIn(this)
            }
        }
    }
}
