/*
 * Declares the abstract application-level component, joining JumpstartApplicationInjector with
 * Hilt entry points, so a subclass must supply the retained-activity and service component
 * builders, the fragment context fix set and the application injection.
 */
package com.prilarex.android;

import java.util.Set;

public abstract class AppComponentBase implements
        JumpstartApplicationInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();

    /**
     * HiltJumpstartApplication.injectIfNecessary calls this through a JumpstartApplicationInjector
     * cast, guarded by its injected flag.
     */
    @Override
    public abstract void injectJumpstartApplication(JumpstartApplication jumpstartApplication);
}
