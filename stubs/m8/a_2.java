/*
 * Stands for the `unused -> activate()` step of FirebaseRemoteConfig.fetchAndActivate. Part of the
 * Remote Config replacement.
 */
package m8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class a_2 implements SuccessContinuation<Object, Boolean> {
    public final b_2 remoteConfig;

    public a_2(b_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return remoteConfig.activate();
    }
}
