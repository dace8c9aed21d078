/*
 * Not app code: stands for Firebase Remote Config's `unused -> Tasks.forResult(null)` steps
 * (kinds 1 and 2), which the shrinker placed in this package. Part of the Remote Config
 * replacement.
 */
package app.config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class p_2 implements SuccessContinuation<Object, Object> {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object unused) {
        return Tasks.forResult(null);
    }
}
