// Stands for Firebase Remote Config's ConfigGetParameterHandler under the name app.media.ActionTask
// uses (activeConfigs, defaultConfigs, readContainer = getConfigsFromCache, onValueRead = the
// personalization listeners, none here). Part of the Remote Config replacement: it reads
// FirebaseRemoteConfig's active and default values.
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public final class ConfigValueReader {
    public final ConfigCache activeConfigs;
    public final ConfigCache defaultConfigs;

    public ConfigValueReader(FirebaseRemoteConfig remoteConfig) {
        this.activeConfigs = new ConfigCache(remoteConfig.active);
        this.defaultConfigs = new ConfigCache(remoteConfig.defaults);
    }

    /**
     * The cache's values, or null when it holds none (as a cache with no container).
     */
    public static ConfigContainer readContainer(ConfigCache cache) {
        synchronized (cache.values) {
            if (cache.values.isEmpty()) {
                return null;
            }
            return new ConfigContainer(new JSONObject(cache.values));
        }
    }

    public void onValueRead(ConfigContainer container, String key) {
    }
}
