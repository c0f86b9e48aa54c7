package com.prilarex.android.features.notifications;

import com.prilarex.android.repositories.NotificationRepository;
import com.prilarex.android.repositories.UserRepository;
import kotlinx.coroutines.I_2;

/**
 * Static setters, one per injected field of JumpstartMessagingService. They assign the fields
 * directly, so those fields must stay non-private and visible to this package.
 */
public abstract class JumpstartMessagingServiceFieldInjector {
  public static void injectCoroutineScope(
        JumpstartMessagingService service,
        I_2 coroutineExceptionHandler) {
    service.coroutineExceptionHandler = coroutineExceptionHandler;
  }

  public static void injectTokenStore(
      JumpstartMessagingService service,
      z0.b_2 dispatchers) {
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
