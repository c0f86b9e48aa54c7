package com.prilarex.android;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Holds no state; the concrete component supplies both view model maps.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * Represents a pre-built thing that can create the component we're implementing in this class
     * Takes a SavedStateHandle and a view model lifecycle.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        /**
         * Takes the SavedStateHandle of the view model.
         * Returns this builder.
         */
        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

        /**
         * Takes the lifecycle of the view model the component is created for.
         *
         * @return This builder.
         */
        @Override
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle);

        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        @Override
        dagger.hilt.android.components.ViewModelComponent build();
    }

    /**
     * Raw Map, so keys and values come back as Object and callers must cast them.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();
}
