package com.prilarex.android;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Holds no state; the concrete component supplies both view model maps.
 */
public abstract class ViewModelComponentBase implements H0.f_2,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        M0.a_2 {

    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * Takes a SavedStateHandle and a view model lifecycle.
     */
    interface Builder extends K0.f_2 {
        /**
         * Takes the SavedStateHandle of the view model.
         * Returns this builder.
         */
        @Override
        K0.f_2 savedStateHandle(SavedStateHandle handle);

        /**
         * Takes the lifecycle of the view model the component is created for.
         *
         * @return This builder.
         */
        @Override
        K0.f_2 viewModelLifecycle(G0.c_2 viewModelLifecycle);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        H0.f_2 build();
    }

    /**
     * Raw Map, so keys and values come back as Object and callers must cast them.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();
}
