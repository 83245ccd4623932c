/*
 * Holds the app-specific name of its C2D_MESSAGE permission as a constant.
 */
package com.valnomex.wl.modernpsykologi;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.valnomex.wl.modernpsykologi.permission.C2D_MESSAGE";
  }
}
