package com.prilarex.android;

import android.app.Activity;

import com.prilarex.android.main.MainActivity;

import java.util.Set;

/**
 * Every method is abstract; the concrete component must implement all of the listed interfaces,
 * including MainActivityInjector.
 */
public abstract class ActivityComponentBase implements
        com.prilarex.android.main.MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * with an Activity
     */
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Takes the activity the component is created for.
         *
         * @param activity The activity to associate with the component
         * @return Itself
         */
        @Override
        dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        dagger.hilt.android.components.ActivityComponent build();
    }
    /** Creates a {@link dagger.hilt.android.internal.builders.ViewModelComponentBuilder} for the activity in scope. */
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

    /** Creates a {@link dagger.hilt.android.internal.builders.FragmentComponentBuilder} for the fragment in scope. */
    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    /** Creates a {@link dagger.hilt.android.internal.builders.ViewComponentBuilder} for the view in scope. */
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

    /** Returns the set of {@link androidx.lifecycle.ViewModel} keys. */
    @Override
    public abstract Set getViewModelKeys();

    /** Returns the internal view model factory factory for the activity. */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Required by MainActivityInjector; the concrete component supplies the dependencies of the
     * given activity.
     */
    @Override
    public abstract void injectMainActivity(MainActivity mainActivity);
}
