/*
 * Converts between enum values stored as ints starting at 1 and their zero-based ordinals.
 */
package enums;

/**
 * The shrinker's helpers for an enum it turned into ints (value = ordinal + 1): the values of an
 * enum with n constants, and the ordinal of a value. RecGestureListener walks GestureAction so.
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    /**
     * For count 3 this gives [1, 2, 3], and ordinalOf(3) turns the last value back into 2.
     */
    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
