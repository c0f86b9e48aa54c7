/*
 * Holds a single integer menu identifier, web; never instantiated.
 */
package com.prilarex.android;

public final class MenuResources {
  public static int web = 2131558400;

  private MenuResources() {
  }
}
