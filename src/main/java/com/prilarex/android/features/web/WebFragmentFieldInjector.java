/*
 * Static setters that assign a JumpstartConfiguration and a UserRepository straight into a
 * WebFragment's fields, overwriting the previous values. These fields must stay visible to this
 * package.
 */
package com.prilarex.android.features.web;

import com.prilarex.android.repositories.JumpstartConfiguration;
import com.prilarex.android.repositories.UserRepository;

public abstract class WebFragmentFieldInjector {
  public static void injectJumpstartConfiguration(
      WebFragment fragment,
      JumpstartConfiguration jumpstartConfiguration) {
    fragment.jumpstartConfiguration = jumpstartConfiguration;
  }

  public static void injectUserRepository(
          WebFragment fragment,
          UserRepository userRepository) {
    fragment.userRepository = userRepository;
  }

}
