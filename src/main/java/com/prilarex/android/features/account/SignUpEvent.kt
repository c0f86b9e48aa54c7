/*
 * Carries sign-up form fields to SignUpViewModel.handleEvent, which passes them in this order to
 * userRepository.signUp.
 */
package com.prilarex.android.features.account

sealed class SignUpEvent {
    data class SignUp(
        val name: String,
        val email: String,
        val password: String,
        val passwordConfirmation: String,
        val termsOfService: Boolean,
        val accountName: String,
    ) : SignUpEvent()
}
