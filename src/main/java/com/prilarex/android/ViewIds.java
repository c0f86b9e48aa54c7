/*
 * Exposes ten integer view identifiers as static fields in ascending value order; menu_icon and
 * menu_progress here differ from the StringIds fields of the same names.
 */
package com.prilarex.android;

public final class ViewIds {
  public static int app_bar = 2131230807;
  public static int app_bar_logo = 2131230808;
  public static int footer = 2131230934;
  public static int form_submit = 2131230936;
  public static int main_nav_host = 2131230989;
  public static int menu_icon = 2131231015;
  public static int menu_progress = 2131231016;
  public static int root = 2131231118;
  public static int system_bars = 2131231186;
  public static int toolbar = 2131231222;

  private ViewIds() {
  }
}
