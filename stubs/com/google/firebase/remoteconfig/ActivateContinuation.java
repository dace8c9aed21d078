/*
 * Stands for the `unused -> activate()` step of FirebaseRemoteConfig.fetchAndActivate. Part of the
 * Remote Config replacement.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return remoteConfig.activate();
    }
}
