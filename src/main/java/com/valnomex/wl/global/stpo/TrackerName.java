/*
 * Keys the tests pass to getTracker to choose a tracker.
 */
package com.valnomex.wl.global.stpo;

public enum TrackerName {
    APP_TRACKER,
    GLOBAL_TRACKER,
    DEBUG_TRACKER
}
