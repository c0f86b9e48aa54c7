package com.prilarex.android.features.account;

/** Holds the key under which the update-password view model is registered. */
public final class UpdatePasswordViewModelName {
  private UpdatePasswordViewModelName() {}

  /** Returns the fully qualified class name of the view model, used as its key. */
  public static String provide() {
    // Kept as a literal, so renaming or moving the view model class requires updating this string
    // too.
    return "com.prilarex.android.features.account.UpdatePasswordViewModel";
  }
}
