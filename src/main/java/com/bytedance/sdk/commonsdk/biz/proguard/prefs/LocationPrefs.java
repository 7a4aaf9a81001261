package com.bytedance.sdk.commonsdk.biz.proguard.prefs;

/**
 * Names of the app's SharedPreferences files and keys. APP_PREFS, PREFS_NAME and UNIT_PREFS are one
 * file: the one behind BaseActivity.getAppPreferences(), which also holds KEY_FREE_COUNT and
 * KEY_TEENAGER.
 */
public class LocationPrefs {
    public static final String APP_PREFS = "app_prefs";
    public static final String PREFS_NAME = APP_PREFS;
    /** Boolean, set true on release builds. */
    public static final String KEY_RELEASE = "KEY_RELEASE";
    /** Boolean: true when the app has been rated. */
    public static final String KEY_RATED = "KEY_RATED";

    public static final String UNIT_PREFS = APP_PREFS;
    /** Boolean: temperatures in Celsius (the default) or Fahrenheit. */
    public static final String KEY_CELSIUS = "KEY_CELSIUS";

    /** The last location: KEY_LOCATION_SAVED, KEY_LATITUDE and KEY_LONGITUDE (floats). */
    public static final String LOCATION_PREFS = "location_prefs";
    public static final String KEY_LOCATION_SAVED = "KEY_LOCATION_SAVED";
    public static final String KEY_LATITUDE = "KEY_LATITUDE";
    public static final String KEY_LONGITUDE = "KEY_LONGITUDE";
}
