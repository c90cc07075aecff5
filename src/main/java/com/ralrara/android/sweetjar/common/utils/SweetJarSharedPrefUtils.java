/*
 * Keeps one process-wide wrapper around the app's private SharedPreferences file, which stores two
 * values: a sync-time string and a helper-graphic show count. The first getInstance call opens the
 * file with the Context it is given. Later calls return the cached instance and ignore their
 * Context argument. Each setter commits at once, so the value is written before the setter
 * returns.
 */
package com.ralrara.android.sweetjar.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrara.android.sweetjar.constants.SweetJarAppConstants;

public class SweetJarSharedPrefUtils {

    private SharedPreferences mSharedPreferences;
    /**
     * Created lazily by getInstance and never cleared, so it lives as long as the process.
     */
    private static SweetJarSharedPrefUtils mInstance;

    private SweetJarSharedPrefUtils(Context pContext) {
        mSharedPreferences = pContext.getSharedPreferences(SweetJarAppConstants.SharedPreferenceConstant.SweetJar_APP_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Singleton Pattern for the Shared Preference.
     *
     * @param pContext Application Context to be passed
     * @return the shared SweetJarSharedPrefUtils instance
     */
    public static SweetJarSharedPrefUtils getInstance(Context pContext) {
        if (mInstance == null)
            mInstance = new SweetJarSharedPrefUtils(pContext);
        return mInstance;
    }

    public void setSyncTimeToSharedPrefrences(String pSyncTime) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SweetJarAppConstants.SharedPreferenceConstant.SYNC_TIME, pSyncTime);
        // commit() writes synchronously on the calling thread and returns a success flag.
        editor.commit();
    }

    public String getSyncTimeToSharedPref() {
        // Returns null until setSyncTimeToSharedPrefrences has stored a value.
        return mSharedPreferences.getString(SweetJarAppConstants.SharedPreferenceConstant.SYNC_TIME, null);

    }

    public void setHelperGraphicShowCount(int pCount) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(SweetJarAppConstants.SharedPreferenceConstant.HELPER_GRAPHIC_COUNT, pCount);
        editor.commit();
    }

    public int getHelperGraphicShowCount() {
        // Returns 0 when no count has been stored, so a fresh install starts counting from zero.
        return mSharedPreferences.getInt(SweetJarAppConstants.SharedPreferenceConstant.HELPER_GRAPHIC_COUNT, 0);

    }

}
