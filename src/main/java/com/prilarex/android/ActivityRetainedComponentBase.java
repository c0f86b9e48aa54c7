package com.prilarex.android;

/**
 * Holds no state; the concrete component implements the builder entry point and the lifecycle
 * entry point.
 */
public abstract class ActivityRetainedComponentBase implements
        H0.b_2, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        M0.a_2 {
    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * Takes a SavedStateHandleHolder.
     */
    interface Builder extends K0.b_2 {
        /**
         * Takes a SavedStateHandleHolder that can vend the associated SavedStateHandle.
         * Returns this builder.
         */
        @Override
        K0.b_2 savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        H0.b_2 build();
    }

    /** Creates a {@link K0.a_2} for the activity in scope. */
    @Override
    public abstract K0.a_2 activityComponentBuilder();

    /**
     * Overrides an inherited interface method; the concrete component provides the returned
     * object.
     */
    @Override
    public abstract G0.a_2 getActivityRetainedLifecycle();
}
