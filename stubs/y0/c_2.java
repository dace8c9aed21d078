// Stands for DataStore's DataStore<Preferences> under its shrunk name.
package y0;

public interface c_2 extends androidx.datastore.core.DataStore {
}
