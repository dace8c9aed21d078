/*
 * Stateless helpers used across the app. showToast only queues a ToastRunnable, so the toast
 * appears when the handler's looper runs it, not during the call.
 */
package app.common;

import android.content.Context;
import android.os.Handler;

import app.ui.helpers.ToastRunnable;

/**
 * Static helpers of the app: string joins, toasts and null checks.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // Joins three strings.
    public static String concat(String a, String b, String c) {
        // Java string concatenation turns a null argument into the text "null".
        return a + b + c;
    }

    // Shows a toast on the handler's thread (duration 0 short, 1 long; kind as ToastRunnable's).
    public static void showToast(int duration, int kind, Context context, String text, Handler handler) {
        handler.post(new ToastRunnable(duration, kind, context, text));
    }

    // Throws NullPointerException for null.
    public static void checkNotNull(Object value) {
        if (value == null) {
            // The exception has no message, so only the stack trace points to the caller.
            throw new NullPointerException();
        }
    }

    // Null check of an enum held as its ordinal plus one (0 stands for null).
    public static void checkEnumNotNull(String paramName, int value) {
        // Example: an enum with ordinal 2 arrives as 3 and passes; a 0 throws with paramName in
        // the message.
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    // Joins a text and a number.
    public static String concat(String text, int value) {
        return text + value;
    }
}
