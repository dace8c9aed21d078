package androidx.activity;

import app.rec.ui.GestureAction;

/**
 * App code, not androidx.activity: small helpers that the shrinker merged into this class.
 */
public final class d_2 {
    private d_2() {
    }

    // The name of a gesture action held as an int (ordinal + 1, see enums.EnumSupport).
    public static String f(int value) {
        return GestureAction.values()[value - 1].name();
    }

    // Appends two texts to the builder and returns its text.
    public static String w(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    // Joins a text, a number and a text.
    public static String s(String before, int value, String after) {
        return before + value + after;
    }
}
