/*
 * Declares the abstract service-level component, joining JumpstartMessagingServiceInjector with
 * Hilt's ServiceComponent; its nested Builder takes the Service, then build() produces the
 * component.
 */
package com.prilarex.android;

import android.app.Service;

import com.prilarex.android.features.notifications.JumpstartMessagingService;
import com.prilarex.android.features.notifications.JumpstartMessagingServiceInjector;

public abstract class ServiceComponentBase implements
        JumpstartMessagingServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        @Override
        dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);

        @Override
        dagger.hilt.android.components.ServiceComponent build();
    }


    @Override
    public abstract void injectJumpstartMessagingService(JumpstartMessagingService jumpstartMessagingService);
}
