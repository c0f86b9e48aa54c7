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
        H0.a_2,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.e_2,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.j_2,
        M0.a_2 {
    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * with an Activity
     */
    interface Builder extends K0.a_2 {
        /**
         * Takes the activity the component is created for.
         *
         * @param activity The activity to associate with the component
         * @return Itself
         */
        @Override
        K0.a_2 activity(Activity activity);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        H0.a_2 build();
    }
    /** Creates a {@link K0.f_2} for the activity in scope. */
    @Override
    public abstract K0.f_2 getViewModelComponentBuilder();

    /** Creates a {@link K0.c_2} for the fragment in scope. */
    @Override
    public abstract K0.c_2 fragmentComponentBuilder();

    /** Creates a {@link K0.e_2} for the view in scope. */
    @Override
    public abstract K0.e_2 viewComponentBuilder();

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
