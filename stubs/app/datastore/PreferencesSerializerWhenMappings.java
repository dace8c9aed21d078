// Stands for the when-mapping table of DataStore's PreferencesSerializer: value case
// ordinal -> branch (boolean, float, double, int, long, string, string set, not set).
package app.datastore;

public final class PreferencesSerializerWhenMappings {
    public static final int[] valueCaseBranches = {0, 1, 2, 4, 5, 6, 7, 3, 0, 8};
}
