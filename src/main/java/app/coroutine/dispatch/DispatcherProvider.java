/*
 * Keeps one shared object that hands out a coroutine dispatcher. The static block runs once at
 * class load, creating that object and reading the Default, IO and Main dispatchers into static
 * fields, and getDispatcher then returns the stored IO dispatcher.
 */
package app.coroutine.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider implements DispatcherSupplier {
    public static final DispatcherProvider instance;

    private static final CoroutineDispatcher defaultDispatcher;
    private static final CoroutineDispatcher ioDispatcher;
    private static final CoroutineDispatcher mainDispatcher;

    public static final int capacity;

    static {
        instance = new DispatcherProvider();
        defaultDispatcher = Dispatchers.getDefault();
        ioDispatcher = Dispatchers.getIO();
        mainDispatcher = Dispatchers.getMain();
        capacity = 8;
    }

    /**
     * Private, so the static instance field is the only way to obtain this class.
     */
    private DispatcherProvider() {

    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        // Always the dispatcher taken from Dispatchers.getIO() at class load, so every caller shares it.
        return ioDispatcher;
    }
}
