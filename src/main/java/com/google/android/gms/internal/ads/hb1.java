package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;

import app.ui.helpers.ToastRunnable;

/**
 * App code, not the ads SDK: static helpers that the shrinker merged into this class.
 */
public final class hb1 {
    private hb1() {
    }

    // Joins three strings (the shrinker's outline of a string concatenation).
    public static String h(String a, String b, String c) {
        return a + b + c;
    }

    // Shows a toast on the handler's thread (duration 0 short, 1 long).
    public static void n(int duration, int flag, Context context, String text, Handler handler) {
        handler.post(new ToastRunnable(duration, flag, context, text));
    }

    // The shrinker's null check: throws NullPointerException for null.
    public static void r(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    // Null check of an enum held as its ordinal plus one (0 stands for null).
    public static void s(String paramName, int value) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    // Joins a text and a number.
    public static String g(String text, int value) {
        return text + value;
    }
}
