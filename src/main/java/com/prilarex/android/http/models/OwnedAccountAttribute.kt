/*
 * Serializable holder for one attribute, identified only by its name.
 */
package com.prilarex.android.http.models

import kotlinx.serialization.Serializable

@Serializable data class OwnedAccountAttribute(val name: String)
