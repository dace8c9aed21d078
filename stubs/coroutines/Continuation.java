// Stands for kotlin.coroutines.Continuation under the name PendingRenameJob uses (the same as
// coroutine.Resumable).
package coroutines;

public interface Continuation extends coroutine.Resumable {
}
