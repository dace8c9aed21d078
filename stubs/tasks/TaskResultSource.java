// Stands for play-services-tasks' TaskCompletionSource (setResult, setError), as the library code merged into app.dispatch.DispatchRunnable uses it.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultSource {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setError(Exception error) {
        source.setException(error);
    }
}
