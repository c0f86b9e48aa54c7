package app.coroutine.dispatch;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.a0_2;

public final class DispatcherProvider implements DispatcherSupplier {
    public static final DispatcherProvider instance;

    private static final H_2 firstDispatcher;
    private static final H_2 secondDispatcher;
    private static final H_2 thirdDispatcher;

    public static final int capacity;

    static {
        instance = new DispatcherProvider();
        firstDispatcher = a0_2.a();
        secondDispatcher = a0_2.b();
        thirdDispatcher = a0_2.c();
        capacity = 8;
    }

    /**
     * Private so instance stays the only object.
     */
    private DispatcherProvider() {

    }

    @Override
    public H_2 getDispatcher() {
        // Always the dispatcher taken from a0_2.b() at class load, so every caller shares it.
        return secondDispatcher;
    }
}
