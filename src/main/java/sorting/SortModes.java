/*
 * Converts a stored sort mode to an enum ordinal by subtracting one: 1 gives 0 and 2 gives 1.
 */
package sorting;

/**
 * The list sort order of the videos screen, kept by the shrinker as a plain int (1 = ascending, 2 =
 * descending; 0 = none). ordinalOf gives the enum ordinal, and throws for 0 as the shrinker's
 * helper does for a missing value.
 */
public final class SortModes {
    private SortModes() {
    }

    public static int ordinalOf(int sortMode) {
        if (sortMode == 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return sortMode - 1;
    }
}
