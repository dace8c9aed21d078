/*
 * Stands for kotlinx.coroutines' CompletedExceptionally (internal there): the completion state of
 * a job that failed with cause.
 */
package jobs;

public class CompletedWithError {
    public final Throwable cause;
    public final boolean handled;

    public CompletedWithError(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
