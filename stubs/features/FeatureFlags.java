// Stands for Firebase Crashlytics' settings feature flags
// (com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData) under the name that the
// merged Crashlytics settings parser in RecorderServiceLauncher uses.
package features;

import com.google.firebase.crashlytics.internal.settings.Settings;

public class FeatureFlags extends Settings.FeatureFlagData {
    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        super(collectReports, collectAnrs, collectBuildIds);
    }
}
