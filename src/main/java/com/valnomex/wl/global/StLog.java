/*
 * Writes tagged messages to Logcat: log at debug priority, error at error priority.
 */
package com.valnomex.wl.global;

import android.util.Log;

public class StLog {

    public static void log(String tag, String msg){
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg){
        Log.e(tag, msg);
    }
}
