/*
 * Keeps one static instance holding settings, an analytics object and a TokenUid; the static
 * accessors read that instance, so init has to run before them.
 */
package com.valnomex.wl.global.stpo;

import android.content.Context;

/**
 * Holds the app's singletons. init makes a new set each call.
 */
public class Ton {

    private static Ton mInstance = null;

    private StSettingsManager mSettingsManager;
    private StGoogleAnalytics mGoogleAnalytics = new StGoogleAnalytics();
    private TokenUid mTokenUid;

    private Ton(Context context){
        mSettingsManager = new StSettingsManager(context);
        mTokenUid = new TokenUid(context);
    }

    public static void init(Context context){
        // The application context is kept so no activity is held; a new TokenUid rereads the
        // stored uid, so it stays the same.
        mInstance = new Ton(context.getApplicationContext());
    }

    public static Ton get(){
        return mInstance;
    }

    public static StSettingsManager stSettingsManager(){
        return mInstance.mSettingsManager;
    }

    public static StGoogleAnalytics stGoogleAnalytics(){
        return mInstance.mGoogleAnalytics;
    }

    public TokenUid getTokenUid(){
        return mTokenUid;
    }
}
