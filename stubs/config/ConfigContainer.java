// Stands for Firebase Remote Config's ConfigContainer under the name app.media.ActionTask uses:
// values = the parameters as a JSON object. Part of the Remote Config replacement.
package config;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject values;

    public ConfigContainer(JSONObject values) {
        this.values = values;
    }
}
