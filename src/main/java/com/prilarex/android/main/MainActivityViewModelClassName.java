/*
 * Supplies the main activity's ViewModel class name as a fixed string.
 */
package com.prilarex.android.main;

public final class MainActivityViewModelClassName {
  private MainActivityViewModelClassName() {}

  public static String provide() {
    return "com.prilarex.android.main.MainActivityViewModel";
  }
}
