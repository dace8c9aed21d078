/*
 * Stands for Firebase Remote Config's ConfigFetchHandler under the fields that RemoteConfigLoader
 * reads: c the executor, e the fetched-configs cache, g the metadata, h the custom headers, i the
 * default minimum fetch interval. Part of the Remote Config replacement.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    public static final long i = 43200L;

    public final FirebaseRemoteConfig owner;
    public final Executor c;
    public final ConfigCacheClient e;
    public final ConfigMetadataClient g;
    public final Map<String, String> h = new HashMap<>();

    public ConfigFetchHandler(FirebaseRemoteConfig owner, Context context, Executor executor) {
        this.owner = owner;
        this.c = executor;
        this.e = new ConfigCacheClient(owner, 1);
        this.g = new ConfigMetadataClient(context);
    }
}
