/*
 * Stands for Firebase Remote Config's ConfigCacheClient (c = put, b = get) for the defaults (kind
 * 0) and the fetched values (kind 1). Part of the Remote Config replacement.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;

public final class ConfigCacheClient {
    public final FirebaseRemoteConfig owner;
    public final int kind;
    private ConfigContainer container;

    public ConfigCacheClient(FirebaseRemoteConfig owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Task<Object> c(ConfigContainer container) {
        synchronized (owner) {
            this.container = container;
            if (kind == 0) {
                owner.defaults.clear();
                FirebaseRemoteConfig.putAll(owner.defaults, container.configs);
            } else {
                owner.fetched = container.configs;
            }
        }
        return Tasks.forResult((Object) container);
    }

    public Task<Object> b() {
        return Tasks.forResult((Object) container);
    }
}
