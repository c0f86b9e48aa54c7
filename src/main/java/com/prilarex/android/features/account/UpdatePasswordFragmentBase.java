/*
 * Base class for the update-password fragment that injects it through Hilt when attached. Both
 * onAttach overloads end in the same two steps: build the component-carrying context wrapper if it
 * is missing, then inject through the generated component unless that is already done. The
 * component manager is created lazily under a lock. Context lookups, inflation and view-model
 * creation are wrapped so they reach this fragment's component.
 */
package com.prilarex.android.features.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dev.hotwire.turbo.fragments.TurboFragment;

/** Hilt base for the {@link UpdatePasswordFragment} fragment: wraps its context and injects it on attach. */
public abstract class UpdatePasswordFragmentBase extends TurboFragment implements GeneratedComponentManager<Object> {
  /** Context wrapper that carries this fragment's component. */
  private ContextWrapper componentContext;

  /** The component manager for this fragment. */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * Guards the first creation of the component manager; kept private so no outside code can block
   * on it.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  private boolean contextFixDisabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both fields are set together and only while the wrapper is null, so each is computed once
      // per fragment instance.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the generated component which is used to inject this fragment. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null once the host context is gone, unless the fix is disabled, in which case the
    // cached wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the component manager, creating it once under a lock. */
  public final FragmentComponentManager getComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          // Double-checked locking: the volatile read skips the lock after creation, and this
          // recheck keeps a racing thread from building a second manager.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /** Creates a new component manager that creates the component for this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag flips before the inject call, so a repeat from the other onAttach overload skips
      // the work.
      injected = true;
      ((UpdatePasswordFragmentComponent) generatedComponent()).injectUpdatePasswordFragment(
        UnsafeCasts.<UpdatePasswordFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps both the original inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
