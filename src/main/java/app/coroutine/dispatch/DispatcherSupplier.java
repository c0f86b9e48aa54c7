/*
 * Lets callers obtain a CoroutineDispatcher without depending on which implementation chooses it.
 */
package app.coroutine.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherSupplier {
    CoroutineDispatcher getDispatcher();
}
