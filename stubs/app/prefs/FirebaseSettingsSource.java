// Stands for Firebase Sessions' RemoteSettings (internal to firebase-sessions): the settings cached in
// its DataStore; the stand-in fetches nothing, so the sampling rate is the cached one.
package app.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.appinfo.AppInfo;

import com.google.firebase.installations.FirebaseInstallationsApi;

import kotlin.coroutines.CoroutineContext;

public final class FirebaseSettingsSource implements SessionConfigSource {
    public final DataStore<Preferences> dataStore;
    private Double samplingRate;

    public FirebaseSettingsSource(CoroutineContext backgroundDispatcher, FirebaseInstallationsApi installationsApi, AppInfo appInfo, SettingsFetcher fetcher, DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Fetches nothing, so the sampling rate changes only through update, while the library fetches
     * settings from its server.
     */
    @Override
    public void refreshSettings() {
    }

    @Override
    public Double getSamplingRate() {
        return samplingRate;
    }

    public void update(Preferences preferences) {
        samplingRate = preferences.get(PreferencesKeys.doubleKey("firebase_sessions_sampling_rate"));
    }
}
