package com.prilarex.android;

/**
 * Holds no state; the concrete component implements the builder entry point and the lifecycle
 * entry point.
 */
public abstract class ActivityRetainedComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * Takes a SavedStateHandleHolder.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        /**
         * Takes a SavedStateHandleHolder that can vend the associated SavedStateHandle.
         * Returns this builder.
         */
        @Override
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        dagger.hilt.android.components.ActivityRetainedComponent build();
    }

    /** Creates a {@link dagger.hilt.android.internal.builders.ActivityComponentBuilder} for the activity in scope. */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

    /**
     * Overrides an inherited interface method; the concrete component provides the returned
     * object.
     */
    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
