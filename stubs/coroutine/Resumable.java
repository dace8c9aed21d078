// Stands for kotlin.coroutines.Continuation under the name the code uses.
package coroutine;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
