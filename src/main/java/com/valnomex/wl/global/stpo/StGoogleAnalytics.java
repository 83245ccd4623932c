/*
 * Wraps Google Analytics. initialize obtains the shared GoogleAnalytics instance, configures
 * dispatch, marks the object initialized and reads the app and global tracking ids from Ton's
 * settings manager. Until initialize succeeds, getGoogleAnalytics and getTracker return null.
 * getTracker creates each tracker on its first request and caches it per TrackerName, fetching a
 * missing id again at that point. On every call it disables advertising-id collection and stamps
 * the current user id onto the tracker.
 */
package com.valnomex.wl.global.stpo;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.valnomex.wl.global.StLog;

import java.util.HashMap;

public class StGoogleAnalytics {
    private static final String TAG = "GoogleAnalyticsTracker";
    /**
     * Set only by initialize, after a non-null GoogleAnalytics instance is obtained; every other
     * method checks it first.
     */
    private boolean mInitialized;
    private GoogleAnalytics mGoogleAnalytics;
    private String mAppPropertyId;
    private String mGlobalPropertyId;

    private HashMap<TrackerName, Tracker> mTrackers;
    private static final String DEBUG_PROPERTY_ID = "UA-00000000-0";
    /**
     * When true, getTracker ignores the requested name and hands out the debug tracker instead.
     */
    public static boolean LIVE_DEBUG = false;

    public StGoogleAnalytics() {
        mAppPropertyId = null;
        mGlobalPropertyId = null;
        mInitialized = false;
        mTrackers = new HashMap<>();
    }

    /**
     * Returns false both before initialization and when the settings manager has no id. Once
     * initialized, the field is overwritten even with null.
     */
    private boolean fetchAppPropertyId() {
        if (!this.mInitialized)
            return false;

        this.mAppPropertyId = Ton.stSettingsManager().getGoogleAnalyticTrackingId();

        if (this.mAppPropertyId == null) {
            StLog.error(TAG, "AppPropertyId is null.");
            return false;
        }

        StLog.log(TAG, "App Tracking Id: " + this.mAppPropertyId);

        return true;
    }

    private boolean fetchGlobalPropertyId() {
        if (!this.mInitialized)
            return false;

        this.mGlobalPropertyId = Ton.stSettingsManager().getGlobalGoogleAnalyticTrackingId();

        if (this.mGlobalPropertyId == null) {
            StLog.error(TAG, "GlobalPropertyId is null.");
            return false;
        }

        StLog.log(TAG, "Global Tracking Id: " + this.mGlobalPropertyId);

        return true;
    }

    public synchronized GoogleAnalytics getGoogleAnalytics() {
        return this.mInitialized ? this.mGoogleAnalytics : null;
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!this.mInitialized)
            return null;

        if(LIVE_DEBUG)
            trackerId = TrackerName.DEBUG_TRACKER;

        if (!this.mTrackers.containsKey(trackerId)) {
            Tracker t = null;
            switch (trackerId) {
                case APP_TRACKER:
                    // An id that is missing or empty after initialize is fetched again here. If
                    // that fails, nothing is cached, so the next call retries.
                    if ((this.mAppPropertyId == null || this.mAppPropertyId.equals("")) && !this.fetchAppPropertyId())
                        return null;
                    t = this.mGoogleAnalytics.newTracker(this.mAppPropertyId);
                    break;
                case GLOBAL_TRACKER:
                    if ((this.mGlobalPropertyId == null || this.mGlobalPropertyId.equals("")) && !this.fetchGlobalPropertyId())
                        return null;
                    t = this.mGoogleAnalytics.newTracker(this.mGlobalPropertyId);
                    break;
                case DEBUG_TRACKER:
                    t  = this.mGoogleAnalytics.newTracker(DEBUG_PROPERTY_ID);
                    break;
                default:
                    StLog.error(TAG, "Trying to get tracker with unknown trackerId: " + trackerId);
                    return null;
            }

            // The map keeps the tracker, so later calls skip creation and only reapply the
            // settings below.
            this.mTrackers.put(trackerId, t);
        }

        Tracker ret = this.mTrackers.get(trackerId);

        ret.enableAdvertisingIdCollection(false);
        // The uid is reapplied on every call, so the tracker carries whichever user token is
        // current at that moment.
        ret.set("&uid", Ton.get().getTokenUid().getUid());

        return ret;
    }

    public void initialize(Context context) {
        if (context == null) {
            return;
        }

        this.mGoogleAnalytics = GoogleAnalytics.getInstance(context);
        if(mGoogleAnalytics == null)
            return;

        StLog.log(TAG, "initialized");
        this.mGoogleAnalytics.getLogger().setLogLevel(0);
        // Hits are batched and dispatched locally every 20 seconds, and because dry run is off,
        // they are actually sent.
        this.mGoogleAnalytics.setLocalDispatchPeriod(20);
        this.mGoogleAnalytics.setDryRun(false);
        this.mInitialized = true;
        this.fetchAppPropertyId();
        this.fetchGlobalPropertyId();
    }

    public boolean isInitialized() { return this.mInitialized; }
}
