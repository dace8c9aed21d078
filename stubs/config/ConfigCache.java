// Stands for Firebase Remote Config's ConfigCacheClient (the active or the defaults cache) under the
// name app.media.ActionTask uses; part of the Remote Config replacement: it reads one of
// FirebaseRemoteConfig's value maps.
package config;

import java.util.Map;

public final class ConfigCache {
    public final Map<String, String> values;

    public ConfigCache(Map<String, String> values) {
        this.values = values;
    }
}
