// Stands for the when-mapping table of DataStore's PreferencesSerializer under its shrunk name: value
// case ordinal -> branch (boolean, float, double, int, long, string, string set, not set).
package y0;

public final class h_2 {
    public static final int[] a = {0, 1, 2, 4, 5, 6, 7, 3, 0, 8};
}
