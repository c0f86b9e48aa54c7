package com.prilarex.android;

import java.util.Set;

/**
 * Implementing JumpstartApplicationInjector is what lets the cast in
 * HiltJumpstartApplication.injectIfNecessary succeed.
 */
public abstract class AppComponentBase implements
        JumpstartApplicationInjector,
        I0.a_2.a_3,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        M0.a_2 {
    @Override
    public abstract K0.b_2 retainedComponentBuilder();

    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract K0.d_2 serviceComponentBuilder();

    @Override
    public abstract void injectJumpstartApplication(JumpstartApplication jumpstartApplication);
}
