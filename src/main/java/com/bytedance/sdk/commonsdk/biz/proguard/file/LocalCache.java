/*
 * A singleton over one private SharedPreferences file. getInstance builds it lazily from
 * SdkManager's context, and typed get and put methods each read or write a single key. Writes use
 * apply, so they return at once and reach disk in the background.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;

/**
 * 键值缓存（SharedPreferences "lordavia_local_cache"），在 SdkManager.init 之后使用。
 */
public class LocalCache {
    private static LocalCache instance;
    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getSharedPreferences("lordavia_local_cache", Context.MODE_PRIVATE);
    }

    public static synchronized LocalCache getInstance() {
        if (instance == null) {
            // Only the first call reads SdkManager's context. Later calls reuse the same instance.
            instance = new LocalCache(SdkManager.getInstance().getContext());
        }
        return instance;
    }

    /** 没有该键时返回 null。 */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    /** value 为 null 时删除该键。 */
    public void put(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public long getLong(String key) {
        // An absent key reads as 0, and the same holds for getNumber.
        return getLongOrDefault(key, 0L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // Like the other puts, this overwrites a key that holds another type. Reading that key
        // back with a different getter throws ClassCastException.
        prefs.edit().putLong(key, value).apply();
    }

    public int getNumber(String key) {
        return prefs.getInt(key, 0);
    }

    public void putNumber(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
