/*
 * Exposes five integer layout identifiers as static fields; the private constructor prevents
 * instances of this holder class.
 */
package com.prilarex.android;

public final class LayoutIds {
  public static int activity_main = 2131427356;
  public static int activity_pay_wall = 2131427357;
  public static int form_component_submit = 2131427376;
  public static int fragment_web_home = 2131427377;
  public static int toolbar_progress = 2131427442;

  private LayoutIds() {
  }
}
