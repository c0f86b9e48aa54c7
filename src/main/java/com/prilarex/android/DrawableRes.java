/*
 * Exposes nine integer drawable identifiers as static fields behind a private constructor. Here
 * ic_launcher_background is 2131165381, not ColorRes's 2131034226, so the same name gives
 * different ids.
 */
package com.prilarex.android;

public final class DrawableRes {
  public static int flower = 2131165362;
  public static int ic_baseline_menu_24 = 2131165369;
  public static int ic_close = 2131165378;
  public static int ic_jumpstart_logo = 2131165379;
  public static int ic_launcher_background = 2131165381;
  public static int ic_launcher_foreground = 2131165382;
  public static int ic_launcher_monochrome = 2131165383;
  public static int ic_mdb_logo = 2131165387;
  public static int ic_stat_ic_notification = 2131165393;

  private DrawableRes() {
  }
}
