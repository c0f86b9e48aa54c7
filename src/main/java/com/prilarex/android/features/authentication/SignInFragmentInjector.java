/*
 * Static setters that each assign one dependency directly to a field of the sign-in fragment; they
 * do no checks and depend on no call order.
 */
package com.prilarex.android.features.authentication;

import app.coroutine.dispatch.DispatcherSupplier;

import com.prilarex.android.features.notifications.NotificationSource;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class SignInFragmentInjector {
  public static void setCoroutineExceptionHandler(SignInFragment fragment, CoroutineExceptionHandler coroutineExceptionHandler) {
    fragment.coroutineExceptionHandler = coroutineExceptionHandler;
  }

  public static void setDispatchers(SignInFragment fragment, DispatcherSupplier dispatchers) {
    fragment.dispatchers = dispatchers;
  }

  /**
   * The parameter name differs, but the value lands in the fragment's jumpstartNotificationManager
   * field.
   */
  public static void setJumpstartNotificationManager(SignInFragment fragment, NotificationSource notificationManager) {
    fragment.jumpstartNotificationManager = notificationManager;
  }
}
