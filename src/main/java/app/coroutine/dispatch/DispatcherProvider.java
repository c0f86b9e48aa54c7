package app.coroutine.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider implements DispatcherSupplier {
    public static final DispatcherProvider instance;

    private static final CoroutineDispatcher firstDispatcher;
    private static final CoroutineDispatcher secondDispatcher;
    private static final CoroutineDispatcher thirdDispatcher;

    public static final int capacity;

    static {
        instance = new DispatcherProvider();
        firstDispatcher = Dispatchers.getDefault();
        secondDispatcher = Dispatchers.getIO();
        thirdDispatcher = Dispatchers.getMain();
        capacity = 8;
    }

    /**
     * Private so instance stays the only object.
     */
    private DispatcherProvider() {

    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        // Always the dispatcher taken from Dispatchers.getIO() at class load, so every caller shares it.
        return secondDispatcher;
    }
}
