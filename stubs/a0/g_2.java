/*
 * Stands for androidx.core's ContextCompat.Api28Impl (a = getMainExecutor), private in the served
 * library. Part of the Remote Config replacement's callers.
 */
package a0;

import android.content.Context;

import java.util.concurrent.Executor;

public final class g_2 {
    private g_2() {
    }

    public static Executor a(Context context) {
        return context.getMainExecutor();
    }
}
