package app.coroutine.dispatch;

import kotlinx.coroutines.H_2;

public interface DispatcherSupplier {
    /**
     * Returns a dispatcher; DispatcherProvider returns the same one on every call.
     */
    H_2 getDispatcher();
}
