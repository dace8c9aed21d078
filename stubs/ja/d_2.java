// Stands for kotlin.coroutines.Continuation under its shrunk name.
package ja;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
