package com.prilarex.android;

import android.view.View;

/**
 * Declares no methods of its own; Builder binds a component to one View.
 */
public abstract class ViewComponentBase implements H0.e_2,
        M0.a_2 {

    /**
     * Builder for the component we're implementing in this class, created for a given View.
     */
    interface Builder extends K0.e_2 {
        /**
         * Builds the component we're implementing.
         *
         * @return The component we're implementing
         */
        H0.e_2 build();

        /**
         * Takes the view the component is created for.
         *
         * @param view The view to associate with the component
         * @return Itself
         */
        K0.e_2 view(View view);
    }
}
