/*
 * Stand-in for the Crashlytics crash reporter (not served by the registries): starting it records
 * nothing and sends nothing.
 */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

    public static void start(Context context) {
    }
}
