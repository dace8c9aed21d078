// Stands for the shrinker's enum-ordinal helper: maps a protobuf value case number (1-based, 0 = not
// set at index 9 of the mapping) to its ordinal.
package enums;

public final class ValueCaseOrdinals {
    public static int ordinalOf(int valueCase) {
        return valueCase == 0 ? 9 : valueCase;
    }
}
