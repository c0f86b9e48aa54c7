package com.prilarex.android;

import android.view.View;

/**
 * Declares no methods of its own; the concrete component supplies everything, and Builder binds it
 * to one View.
 */
public abstract class ViewWithFragmentComponentBase implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {

    /**
     * Builder for the component we're implementing in this class, created for a given View.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        dagger.hilt.android.components.ViewWithFragmentComponent build();

        /**
         * Takes the view the component is created for.
         *
         * @param view The view to associate with the component
         * @return Itself
         */
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
    }
}
