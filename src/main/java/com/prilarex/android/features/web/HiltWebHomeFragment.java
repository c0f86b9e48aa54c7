/*
 * Hilt base for the home web fragment, built on WebFragment rather than on Turbo's class. It gets
 * its component by casting itself to GeneratedComponentManagerHolder and fills WebHomeFragment
 * through its own injector interface. It keeps its own wrapped context and injected flag, and
 * attach follows the same wrap-then-inject order as the other fragments.
 */
package com.prilarex.android.features.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWebHomeFragment extends WebFragment {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled;

  /** Returns the wrapped component context, or null when not attached. */
  @Override
  public Context getContext() {
    // With no base context this returns null, unless the fix was found disabled when the wrapper
    // was built; then the cached wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /** Used only to cache value so don't need to lock */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebHomeFragmentInjector)
              UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
          .injectWebHomeFragment(UnsafeCasts.<WebHomeFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(bundle);
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A cached wrapper must resolve to the activity being attached, so re-attaching to another
    // activity fails.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Built once on first use; later calls keep the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
