/*
 * Static setters that assign a JumpstartConfiguration and a NativeWebBridge straight into a
 * MainSessionNavHostFragment's fields. The bridge is stored in the field named
 * nativeAppJavaScriptInterface.
 */
package com.prilarex.android.main;

import com.prilarex.android.repositories.JumpstartConfiguration;

public abstract class MainSessionNavHostFragmentFieldInjector {
  public static void injectJumpstartConfiguration(
      MainSessionNavHostFragment fragment,
      JumpstartConfiguration jumpstartConfiguration) {
    fragment.jumpstartConfiguration = jumpstartConfiguration;
  }

  public static void injectNativeAppJavaScriptInterface(
      MainSessionNavHostFragment fragment,
      NativeWebBridge nativeAppJavaScriptInterface) {
    fragment.nativeAppJavaScriptInterface = nativeAppJavaScriptInterface;
  }
}
