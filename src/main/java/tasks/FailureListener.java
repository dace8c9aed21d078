package tasks;

/**
 * Receives the exception carried by a task that did not succeed.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
