package state

/**
 * The states of an account request (sign in, sign up, sign out, password and token updates).
 * Success carries the decoded response body, or Unit when there is none.
 */
sealed class LoginState {
    object LoginLoading : LoginState()
    data class LoginSuccess(val data: Any) : LoginState()
    data class LoginFailure(val error: String) : LoginState()
    data class LoginException(val throwable: Throwable) : LoginState()
}
