package com.prilarex.android;

import android.app.Application;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class HiltJumpstartApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Returns the top level singleton component held by the component manager.
     *
     * @return the top level singleton component.
     */
    @Override
    public final Object generatedComponent() {
        // Every call goes through the manager, so it hands back the component the supplier below
        // produced.
        return componentManager().generatedComponent();
    }

    /**
     * Creates the singleton component lazily, passing this application to the application
     * context module.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    // This body only runs when the manager calls get(), not during field
                    // initialization.
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltJumpstartApplication.this))
                            .build();
                }
            });

    /** Returns the component manager that handles the application injection. */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    private boolean injected = false;

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so if injection throws, later calls do not retry
            // it.
            injected = true;
            ((JumpstartApplicationInjector) generatedComponent()).injectJumpstartApplication(
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        AppStartMetrics.onApplicationCreate(this);
        // Injection happens before super.onCreate(), and both steps sit between the two
        // AppStartMetrics calls.
        injectIfNecessary();
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
