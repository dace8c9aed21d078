/*
 * Stands for Firebase Remote Config's ConfigContainer (g = DEFAULTS_FETCH_TIME). Part of the
 * Remote Config replacement.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigContainer {
    public static final Date g = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    /**
     * Unlike the library, experiments, personalization metadata and template version are dropped.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata, long templateVersion) throws org.json.JSONException {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
