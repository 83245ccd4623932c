package com.valnomex.wl.global.stpo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user's id: made on the first start and kept in the app's preferences.
 */
public class TokenUid {

    private String mUid;

    public TokenUid(Context context){
        SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        mUid = preferences.getString("uid", null);
        if(mUid == null) {
            mUid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", mUid).apply();
        }
    }

    public String getUid(){
        return mUid;
    }
}
