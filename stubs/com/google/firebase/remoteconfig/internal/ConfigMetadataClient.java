/*
 * Stands for Firebase Remote Config's ConfigMetadataClient: a holds its SharedPreferences. Part of
 * the Remote Config replacement.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadataClient {
    public final SharedPreferences a;

    public ConfigMetadataClient(Context context) {
        this.a = context.getSharedPreferences("frc_replacement_metadata", Context.MODE_PRIVATE);
    }
}
