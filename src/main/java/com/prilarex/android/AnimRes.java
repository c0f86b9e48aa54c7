/*
 * Exposes seven integer identifiers named for slide and overshoot animations as public static
 * fields; the private constructor keeps the class from being instantiated.
 */
package com.prilarex.android;

public final class AnimRes {
  public static int dialog_sheet_slide_in = 2130771996;
  public static int dialog_sheet_slide_out = 2130771997;
  public static int nav_slide_enter = 2130772018;
  public static int nav_slide_exit = 2130772019;
  public static int nav_slide_pop_enter = 2130772020;
  public static int nav_slide_pop_exit = 2130772021;
  public static int overshoot_interpolator = 2130772022;

  private AnimRes() {
  }
}
