// Stands for kotlinx.coroutines.CoroutineScope under its shrunk name.
package za;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
