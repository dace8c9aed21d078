// Stands for the shrinker's enum-ordinal helper: maps a protobuf value case number (1-based, 0 = not
// set at index 9 of the mapping) to its ordinal.
package q;

public final class h_2 {
    public static int c(int valueCase) {
        return valueCase == 0 ? 9 : valueCase;
    }
}
