// Stands for the Google Mobile Ads SDK's logger (not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {
    private static final String TAG = "Ads";

    private AdsLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
