/*
 * Declares an empty abstract class with no members and no behaviour.
 */
package com.prilarex.android;

public abstract class MenuHelper {}
