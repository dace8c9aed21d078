/*
 * Groups what one preferences store needs: a fixed name, a coroutine scope, a fetcher function, a
 * lock object and a slot for a DataStore created later; BackgroundTask kind 0 uses prefsName to
 * locate the store's file.
 */
package app.settings3;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
public final class SessionSettingsHolder {
    public final CoroutineScope storage;
    public final String prefsName;
    /**
     * Volatile, so a store assigned on one thread is seen by readers on other threads.
     */
    public volatile androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> cachedSettings;
    public final Function1 fetcher;
    public final Object lock;

    public SessionSettingsHolder(Function1 fetcher, CoroutineScope storage) {
        super();
        this.prefsName = "firebase_session_settings";
        this.fetcher = fetcher;
        this.storage = storage;
        this.lock = new Object();
    }
}
