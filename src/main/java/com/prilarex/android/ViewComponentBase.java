package com.prilarex.android;

import android.view.View;

/**
 * Declares no methods of its own; Builder binds a component to one View.
 */
public abstract class ViewComponentBase implements dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * Builder for the component we're implementing in this class, created for a given View.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        dagger.hilt.android.components.ViewComponent build();

        /**
         * Takes the view the component is created for.
         *
         * @param view The view to associate with the component
         * @return Itself
         */
        dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
    }
}
