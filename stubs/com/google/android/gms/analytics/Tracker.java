// Stand-in for an analytics tracker: it holds its fields and sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;

public class Tracker {

    private HashMap<String, String> mFields = new HashMap<>();

    public void enableAdvertisingIdCollection(boolean enabled){
    }

    public void set(String key, String value){
        mFields.put(key, value);
    }

    public String get(String key){
        return mFields.get(key);
    }
}
