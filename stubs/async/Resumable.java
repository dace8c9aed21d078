// Stands for kotlin.coroutines.Continuation under the name some videos files use (the same as
// coroutine.Resumable).
package async;

public interface Resumable extends coroutine.Resumable {
}
