/*
 * The generated component implements this, and HiltJumpstartMessagingService.inject casts to it.
 */
package com.prilarex.android.features.notifications;

/** Injects {@link JumpstartMessagingService}. */
public interface JumpstartMessagingServiceInjector {
  void injectJumpstartMessagingService(JumpstartMessagingService jumpstartMessagingService);
}
