package com.prilarex.android;

import android.app.Service;

import com.prilarex.android.features.notifications.JumpstartMessagingService;
import com.prilarex.android.features.notifications.JumpstartMessagingServiceInjector;

/**
 * Only JumpstartMessagingService gets injected here; another service would need its own injector
 * interface.
 */
public abstract class ServiceComponentBase implements
        JumpstartMessagingServiceInjector,
        H0.d_2,
        M0.a_2 {
    interface Builder extends K0.d_2 {
        @Override
        K0.d_2 service(Service service);

        @Override
        H0.d_2 build();
    }


    @Override
    public abstract void injectJumpstartMessagingService(JumpstartMessagingService jumpstartMessagingService);
}
