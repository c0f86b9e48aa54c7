/*
 * Hilt base for the main AppCompat activity. Injection is tied to a context-available listener
 * registered in the constructor, so fields are filled early in creation without any onCreate code.
 * A lazily built ActivityComponentManager supplies both the component and a
 * SavedStateHandleHolder, which onCreate prepares and onDestroy clears. The default ViewModel
 * factory goes through Hilt's activity factory.
 */
package com.prilarex.android.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMainActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  HiltMainActivity() {
    // The listener is registered in the constructor, so it exists before the framework makes the
    // context available during creation.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();

          }
        });
  }

  /** Returns the internal component manager which holds generated component instances. */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager. */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /** Returns the generated component, which performs field injection on {@link MainActivity} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Performs field injection on this {@link MainActivity} */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent())
          .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  private void initSavedStateHandleHolder() {
    // This runs only when the Application is a generated component holder; otherwise the holder
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {

      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default ViewModel creation extras, and a valid
      // one is left unchanged.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the Application check skipped its setup, so there is nothing to
    // clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
