// Stands for Firebase Sessions' SettingsCache (internal to firebase-sessions): its DataStore and the
// frozen preferences it keeps, which app.prefs.collectPreferences reads once.
package app.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public class SettingsSource {
    public final DataStore<Preferences> dataStore;
    public Preferences preferences;

    public SettingsSource(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    public DataStore<Preferences> getDataStore() {
        return dataStore;
    }

    public void update(Preferences preferences) {
        this.preferences = preferences;
    }
}
