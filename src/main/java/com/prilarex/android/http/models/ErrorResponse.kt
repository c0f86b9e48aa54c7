/*
 * Error payload whose field map defaults to empty, rendered as the error line followed by one "-
 * key: value" line per message.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String,
    val errors: Map<String, List<String>> = emptyMap(),
) {
    fun formattedErrors(
        defaultMessage: String = "No error(s) found",
    ): String {
        val builder = StringBuilder()
        builder.append(error + "\n")
        if (errors.isNotEmpty()) {
            errors.forEach { (key, values) ->
                values.forEach { value ->
                    builder.append("- $key: $value\n")
                }
            }
        }
        // Trim removes the trailing newline; the default appears only when error is blank and no
        // field messages exist.
        return builder.toString().trim().ifEmpty { defaultMessage }
    }
}
