/*
 * Stands for the callable of Firebase Remote Config's setConfigSettingsAsync (kind 1); stores the
 * minimum fetch interval in the metadata. Part of the Remote Config replacement.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class SetConfigSettingsCallable implements Callable<Void> {
    public final FirebaseRemoteConfig remoteConfig;
    public final int kind;
    public final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCallable(FirebaseRemoteConfig remoteConfig, int kind, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the minimum fetch interval is stored, not the library's fetch timeout.
        remoteConfig.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply();
        return null;
    }
}
