// Stands for Firebase Crashlytics' settings session data
// (com.google.firebase.crashlytics.internal.settings.Settings.SessionData) under the name that the
// merged Crashlytics settings parser in RecorderServiceLauncher uses.
package sessions;

import com.google.firebase.crashlytics.internal.settings.Settings;

public class SessionSettings extends Settings.SessionData {
    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        super(maxCustomExceptionEvents, maxCompleteSessionsCount);
    }
}
