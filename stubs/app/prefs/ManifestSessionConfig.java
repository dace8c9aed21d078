// Stands for Firebase Sessions' LocalOverrideSettings (internal to firebase-sessions): the sampling rate
// that the app's manifest metadata "firebase_sessions_sampling_rate" sets.
package app.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestSessionConfig implements SessionConfigSource {
    private final Bundle metadata;

    public ManifestSessionConfig(Context context) {
        Bundle data = null;
        try {
            data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // no metadata
        }
        this.metadata = data != null ? data : Bundle.EMPTY;
    }

    @Override
    public void refreshSettings() {
    }

    @Override
    public Double getSamplingRate() {
        String key = "firebase_sessions_sampling_rate";
        return metadata.containsKey(key) ? metadata.getDouble(key) : null;
    }
}
