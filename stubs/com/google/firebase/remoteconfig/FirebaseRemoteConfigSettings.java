/*
 * Stands for Firebase Remote Config's FirebaseRemoteConfigSettings, built from its Builder. Part of
 * the Remote Config replacement.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    // Stands for FirebaseRemoteConfigSettings.Builder: a is the minimum fetch interval in seconds.
    public static final class Builder {
        public long a = 43200L;
    }
}
