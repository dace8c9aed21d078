/*
 * Stands for play-services-tasks' Tasks under the shrunk names that RemoteConfigLoader calls
 * (x = forResult, e = call on an executor). Part of the Remote Config replacement. Also d =
 * androidx.core.os.BundleKt.bundleOf, which the videos code calls under this name with kotlin.Pair pairs.
 */
package za;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class z_2 {
    private z_2() {
    }

    public static <T> Task<T> x(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> e(Callable<T> callable, Executor executor) {
        return Tasks.call(executor, callable);
    }

    public static android.os.Bundle d(kotlin.Pair[] pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
