// Stand-in for the NetworkResponse type of the network response adapter library, written from how
// our repositories read it (.body on Success and ServerError, .error on the failures).
package com.haroldadmin.cnradapter

import java.io.IOException

/**
 * The outcome of one API call: a decoded 2xx body, an error status with the error body decoded when
 * it parses, an I/O failure, or any other failure.
 */
sealed class NetworkResponse<S : Any, E : Any> {

    data class Success<S : Any, E : Any>(val body: S, val code: Int) : NetworkResponse<S, E>()

    data class ServerError<S : Any, E : Any>(val body: E?, val code: Int) : NetworkResponse<S, E>()

    data class NetworkError<S : Any, E : Any>(val error: IOException) : NetworkResponse<S, E>()

    data class UnknownError<S : Any, E : Any>(val error: Throwable) : NetworkResponse<S, E>()
}
