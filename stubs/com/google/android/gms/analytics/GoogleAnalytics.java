// Stand-in for Google Play services analytics, which no registry here serves. It sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics mInstance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context){
        return mInstance;
    }

    public Logger getLogger(){
        return new Logger();
    }

    /**
     * Ignored here; the real method sets the interval between hit dispatches.
     */
    public void setLocalDispatchPeriod(int seconds){
    }

    public void setDryRun(boolean dryRun){
    }

    public Tracker newTracker(String trackingId){
        Tracker tracker = new Tracker();
        tracker.set("&tid", trackingId);
        return tracker;
    }

    public static class Logger {

        public void setLogLevel(int level){
        }
    }
}
