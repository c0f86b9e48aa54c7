/*
 * Exposes nine integer colour identifiers as static fields and cannot be instantiated. Its
 * ic_launcher_background, 2131034226, differs from DrawableRes.ic_launcher_background, 2131165381,
 * so choose the class as well as the name.
 */
package com.prilarex.android;

public final class ColorRes {
  public static int black = 2131034145;
  public static int color_primary = 2131034164;
  public static int color_secondary = 2131034165;
  public static int color_surface = 2131034166;
  public static int ic_launcher_background = 2131034226;
  public static int ic_mdb_flower_background = 2131034227;
  public static int ic_mdb_logo_background = 2131034228;
  public static int ic_mdb_logo_new_background = 2131034229;
  public static int white = 2131034881;

  private ColorRes() {
  }
}
