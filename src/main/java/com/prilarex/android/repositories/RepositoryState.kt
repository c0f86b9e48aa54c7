/*
 * Marks whether a repository is still waiting or ready for use.
 */
package com.prilarex.android.repositories

sealed class RepositoryState {
    object Pending : RepositoryState()
    object Ready : RepositoryState()
}
