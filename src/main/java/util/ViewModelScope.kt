package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The given scope, or this view model's own viewModelScope when it is null.
 */
fun ViewModel.viewModelScopeOrJob(scope: CoroutineScope?): CoroutineScope = scope ?: viewModelScope
