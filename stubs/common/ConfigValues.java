// Stands for Firebase Remote Config's value lookup (getValue(key).asString()) under the name the
// code uses; value is the string form.
package common;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ConfigValues {
    public final String value;

    private ConfigValues(String value) {
        this.value = value;
    }

    public static ConfigValues get(FirebaseRemoteConfig remoteConfig, String key) {
        return new ConfigValues(remoteConfig.getValue(key).asString());
    }
}
