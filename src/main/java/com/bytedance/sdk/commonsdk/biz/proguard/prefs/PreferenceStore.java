/*
 * Opens the named SharedPreferences file in private mode once, at construction, and reads booleans
 * from it, returning the default when the key is missing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file, read in private mode.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
