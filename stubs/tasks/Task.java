// Stands for Play services' com.google.android.gms.tasks.Task under the plain (non-generic) name that
// app.config.CallbackDispatcher's merged Firebase continuations use; only the members they call.
package tasks;

import java.util.concurrent.Executor;

public interface Task {
    boolean isSuccessful();

    Object getResult();

    Exception getException();

    /** Runs continuation (a TaskContinuation) on executor once this task completes. */
    Task continueWith(Executor executor, Object continuation);
}
