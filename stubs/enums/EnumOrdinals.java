// Stands for the shrinker's enum-unboxing helper: an unboxed enum is held as its ordinal plus one.
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
