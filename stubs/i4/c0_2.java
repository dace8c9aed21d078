// Stands for the Google Mobile Ads SDK's logger (not served here).
package i4;

import android.util.Log;

public final class c0_2 {
    private static final String TAG = "Ads";

    private c0_2() {
    }

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
