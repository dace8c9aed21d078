// Stands for DataStore's Preferences.Key (a = name).
package app.datastore;

public class PreferenceKey {
    public final String a;

    public PreferenceKey(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreferenceKey && ((PreferenceKey) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
