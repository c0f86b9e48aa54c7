/*
 * A single-variant event type that asks SignOutViewModel.logout to sign out.
 */
package com.prilarex.android.features.authentication

sealed class LogoutStateEvent {

    object Logout : LogoutStateEvent()

}
