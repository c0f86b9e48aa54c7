/*
 * Base for a Turbo web fragment whose fields come from a Hilt-generated component. The component
 * manager is created lazily. On attach, the fragment wraps the host context once and then injects
 * itself. Both getContext and the layout inflater hand out that component-aware wrapper instead of
 * the raw context, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.prilarex.android.features.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dev.hotwire.turbo.fragments.TurboWebFragment;

public abstract class HiltWebFragment extends TurboWebFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns the generated component, which performs field injection on {@link WebFragment} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean contextFixDisabled;

  /** Returns the wrapped component context, or null when not attached. */
  @Override
  public Context getContext() {
    // With no base context this returns null, unless the flag read when the wrapper was built says
    // the fix is disabled; then the cached wrapper is returned even while detached.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Used only to cache value so don't need to lock */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebFragmentInjector) generatedComponent())
          .injectWebFragment(UnsafeCasts.<WebFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(bundle);
    // The clone carries a wrapper around the inflater, so views inflated through it see the
    // fragment's component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, and each step guards itself, so a repeated attach
    // changes neither.
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A cached wrapper must resolve to the activity now being attached; a second attach to a
    // different activity fails here.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    // Built once per instance, on the first attach or getContext call, and reused afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
