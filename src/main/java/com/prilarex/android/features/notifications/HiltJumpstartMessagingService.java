/*
 * Hilt base for a Firebase messaging service. It lazily builds one ServiceComponentManager and
 * casts the component it yields to JumpstartMessagingServiceInjector to fill the service's fields.
 * onCreate injects before the Firebase parent's onCreate runs, and the injected flag turns repeat
 * inject calls into no-ops.
 */
package com.prilarex.android.features.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltJumpstartMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltJumpstartMessagingService() {}

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Returns the internal component manager which holds generated component instances. */
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns the generated component, which performs field injection on {@link
   * JumpstartMessagingService}
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Performs field injection on this service. */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((JumpstartMessagingServiceInjector) generatedComponent())
          .injectJumpstartMessagingService(
              UnsafeCasts.<JumpstartMessagingService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first so the injected fields are already set when the parent's setup runs.
    inject();
    super.onCreate();
  }
}
