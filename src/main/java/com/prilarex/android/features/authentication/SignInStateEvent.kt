/*
 * The events handled by SignInViewModel.onSignInEvent; only SignIn, which carries the credentials,
 * starts any work.
 */
package com.prilarex.android.features.authentication

sealed class SignInStateEvent {

    object Idle : SignInStateEvent()
    data class SignIn(val email: String, val password: String) : SignInStateEvent()
}
