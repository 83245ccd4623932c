/*
 * The app's main activity, which inherits all its behaviour from MainActivityBase.
 */
package com.valnomex.wl.modernpsykologi;

import com.valnomex.wl.global.MainActivityBase;

public class MainActivity extends MainActivityBase{}
