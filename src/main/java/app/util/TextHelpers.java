/*
 * String helpers for gesture names and simple concatenation.
 */
package app.util;

import app.rec.ui.GestureAction;

/**
 * Small text helpers of the app.
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    // The name of a gesture action held as an int (ordinal + 1, see enums.EnumSupport).
    public static String gestureActionName(int value) {
        // Value 1 gives the first constant. A value of 0, a negative or one past the count throws
        // ArrayIndexOutOfBoundsException.
        return GestureAction.values()[value - 1].name();
    }

    // Appends two texts to the builder and returns its text.
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns the builder's whole content, including any text it held before.
        return builder.toString();
    }

    // Joins a text, a number and a text.
    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}
