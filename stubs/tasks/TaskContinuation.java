// Stands for Play services' com.google.android.gms.tasks.Continuation under the name that
// app.config.CallbackDispatcher uses.
package tasks;

public interface TaskContinuation {
    Object then(Task task);
}
