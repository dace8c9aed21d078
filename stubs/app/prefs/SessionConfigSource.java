// Stands for Firebase Sessions' SettingsProvider (internal to firebase-sessions, so not reachable here):
// the members that app.prefs.PreferenceRepository calls.
package app.prefs;

public interface SessionConfigSource {
    /** Refreshes the settings from this source (a suspend function in the library). */
    void refreshSettings();

    /** The sessions sampling rate of this source, null when it sets none. */
    Double getSamplingRate();
}
