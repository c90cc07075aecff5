/*
 * Static access to one private shared preferences file that holds the API root and the credentials
 * ApiCall reads. Each setter uses commit, which writes synchronously and blocks the calling thread
 * until the value is saved. hasPref counts a whitespace-only value as absent.
 */
package com.talrono.android.api.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's stored settings and credentials.
 */
public class BaseData {

    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences("JudoPrefs", Context.MODE_PRIVATE);
    }

    public static boolean hasPref(final Context context, final String key) {
        return !isBlank(getPref(context, key));
    }

    public static String getPref(final Context context, final String key) {
        return prefs(context).getString(key, null);
    }

    public static void setPref(final Context context, final String key, final String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void removePref(final Context context, final String key) {
        prefs(context).edit().remove(key).commit();
    }

    public static void setPrefInt(final Context context, final String key, final int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Reading a key stored as a string through this method throws ClassCastException, as
     * SharedPreferences does for mismatched types.
     */
    public static int getPrefInt(final Context context, final String key, final int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean isBlank(final String value) {
        return value == null || value.trim().length() == 0;
    }
}
