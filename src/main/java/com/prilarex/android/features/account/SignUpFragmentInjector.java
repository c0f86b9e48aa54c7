/*
 * Static setters that each write one dependency straight into a field of the sign-up fragment, so
 * those fields must be reachable from this package; the four are independent, can be called in any
 * order and do not reject null.
 */
package com.prilarex.android.features.account;

import app.coroutine.dispatch.DispatcherSupplier;

import com.prilarex.android.features.notifications.NotificationSource;
import com.prilarex.android.repositories.JumpstartConfiguration;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class SignUpFragmentInjector {
  public static void setCoroutineExceptionHandler(SignUpFragment fragment, CoroutineExceptionHandler coroutineExceptionHandler) {
    fragment.coroutineExceptionHandler = coroutineExceptionHandler;
  }

  public static void setDispatchers(SignUpFragment fragment, DispatcherSupplier dispatchers) {
    fragment.dispatchers = dispatchers;
  }

  /**
   * Only the sign-up injector sets a configuration; the sign-in injector supplies just the other
   * three.
   */
  public static void setJumpstartConfiguration(SignUpFragment fragment, JumpstartConfiguration jumpstartConfiguration) {
    fragment.jumpstartConfiguration = jumpstartConfiguration;
  }

  public static void setJumpstartNotificationManager(SignUpFragment fragment, NotificationSource jumpstartNotificationManager) {
    fragment.jumpstartNotificationManager = jumpstartNotificationManager;
  }
}
