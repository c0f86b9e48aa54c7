/*
 * Carries password-change fields to UpdatePasswordViewModel.handleEvent for
 * accountRepository.updatePassword.
 */
package com.prilarex.android.features.account

sealed class UpdatePasswordEvent {
    data class UpdatePassword(
        val currentPassword: String,
        val password: String,
        val passwordConfirmation: String,
    ) : UpdatePasswordEvent()
}
