/*
 * Stands for Firebase Remote Config's `unused -> Tasks.forResult(null)` steps (kinds 1 and 2).
 * Part of the Remote Config replacement.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NullResultContinuation implements SuccessContinuation<Object, Object> {
    public final int kind;

    public NullResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object unused) {
        return Tasks.forResult(null);
    }
}
