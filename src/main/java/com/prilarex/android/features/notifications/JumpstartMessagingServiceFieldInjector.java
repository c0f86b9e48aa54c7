/*
 * Static setters that each write one dependency straight into a JumpstartMessagingService field,
 * overwriting whatever that field held.
 */
package com.prilarex.android.features.notifications;

import com.prilarex.android.repositories.NotificationRepository;
import com.prilarex.android.repositories.UserRepository;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class JumpstartMessagingServiceFieldInjector {
  /**
   * The target fields are assigned directly, so they must stay visible to this package or these
   * setters stop compiling.
   */
  public static void injectCoroutineExceptionHandler(
        JumpstartMessagingService service,
        CoroutineExceptionHandler coroutineExceptionHandler) {
    service.coroutineExceptionHandler = coroutineExceptionHandler;
  }

  public static void injectDispatchers(
      JumpstartMessagingService service,
      app.coroutine.dispatch.DispatcherSupplier dispatchers) {
    service.dispatchers = dispatchers;
  }

  public static void injectNotificationRepository(
      JumpstartMessagingService service,
      NotificationRepository notificationRepository) {
    service.notificationRepository = notificationRepository;
  }

  public static void injectUserRepository(
          JumpstartMessagingService service,
          UserRepository userRepository) {
    service.userRepository = userRepository;
  }
}
