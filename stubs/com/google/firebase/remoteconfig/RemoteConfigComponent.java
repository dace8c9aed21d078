/*
 * Stands for Firebase Remote Config's RemoteConfigComponent (c() = getDefault()): hands out the
 * one FirebaseRemoteConfig of the replacement (see com.google.firebase.remoteconfig).
 */
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    private FirebaseRemoteConfig instance;

    public synchronized FirebaseRemoteConfig c() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(RemoteConfigApp.c().context);
        }
        return instance;
    }
}
