// Stands for Play services' OnCompleteListener under the name that app.config.CallbackDispatcher uses.
package tasks;

public interface TaskCompletionListener {
    void onComplete(Task task);
}
