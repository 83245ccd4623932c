package com.valnomex.wl.modernpsykologi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
