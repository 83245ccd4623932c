/*
 * Parses the raw resource appinfo once in the constructor and serves tracking ids from the parsed
 * JSON object.
 */
package com.valnomex.wl.global.stpo;

import android.content.Context;

import com.valnomex.wl.global.StLog;
import com.valnomex.wl.library.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The app's settings, read from res/raw/appinfo.json. A missing key gives null.
 */
public class StSettingsManager {

    private static final String TAG = "StSettingsManager";

    /**
     * Stays empty when parsing fails, so the getters then return null instead of failing.
     */
    private JSONObject mAppInfo = new JSONObject();

    public StSettingsManager(Context context){
        try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.appinfo), "UTF-8").useDelimiter("\\A")) {
            // The \\A delimiter makes next() read the whole resource as one token.
            mAppInfo = new JSONObject(scanner.next());
        } catch (JSONException e) {
            StLog.error(TAG, "Cannot read appinfo: " + e);
        }
    }

    public String getGoogleAnalyticTrackingId(){
        return mAppInfo.optString("googleAnalyticTrackingId", null);
    }

    public String getGlobalGoogleAnalyticTrackingId(){
        return mAppInfo.optString("globalGoogleAnalyticTrackingId", null);
    }
}
