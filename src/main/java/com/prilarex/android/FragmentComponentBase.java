/*
 * Declares the abstract fragment-level component, one type implementing six feature interfaces
 * alongside Hilt's FragmentComponent and its entry points. A nested Builder receives the Fragment
 * and builds the component, which in turn hands out builders for view-with-fragment components and
 * the view model factory factory. A concrete subclass supplies every abstract method, including
 * one inject method for each of the six fragment types.
 */
package com.prilarex.android;

import androidx.fragment.app.Fragment;

import com.prilarex.android.features.account.SignUpFragment;
import com.prilarex.android.features.account.SignUpFragmentComponent;
import com.prilarex.android.features.account.UpdatePasswordFragment;
import com.prilarex.android.features.account.UpdatePasswordFragmentComponent;
import com.prilarex.android.features.authentication.SignInFragment;
import com.prilarex.android.features.authentication.SignInFragmentComponent;
import com.prilarex.android.features.web.WebFragment;
import com.prilarex.android.features.web.WebFragmentInjector;
import com.prilarex.android.features.web.WebHomeFragment;
import com.prilarex.android.features.web.WebHomeFragmentInjector;
import com.prilarex.android.main.MainSessionNavHostFragment;
import com.prilarex.android.main.MainSessionNavHostFragmentInjector;

public abstract class FragmentComponentBase implements
        SignUpFragmentComponent,
        UpdatePasswordFragmentComponent,
        SignInFragmentComponent,
        WebFragmentInjector,
        WebHomeFragmentInjector,
        MainSessionNavHostFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * The Fragment is passed to fragment(...), which returns the builder for chaining, and build()
     * then takes no arguments and yields the component.
     */
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        @Override
        dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);

        @Override
        dagger.hilt.android.components.FragmentComponent  build();
    }
    /** Creates a {@link dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder} for the fragment in scope. */
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /** Returns the internal view model factory factory for the fragment. */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * One inject method per fragment type; called on a built component, each fills that fragment's
     * injected members from this component's bindings.
     */
    @Override
    public abstract void injectWebFragment(WebFragment webFragment);

    @Override
    public abstract void injectWebHomeFragment(WebHomeFragment webHomeFragment);

    @Override
    public abstract void injectMainSessionNavHostFragment(MainSessionNavHostFragment mainSessionNavHostFragment);

    @Override
    public abstract void injectSignInFragment(SignInFragment signInFragment);

    @Override
    public abstract void injectSignUpFragment(SignUpFragment signUpFragment);

    @Override
    public abstract void injectUpdatePasswordFragment(UpdatePasswordFragment updatePasswordFragment);
}
