// Stands for kotlinx.coroutines.ExecutorCoroutineDispatcher under its shrunk name.
package za;

public abstract class n0_2 extends kotlinx.coroutines.ExecutorCoroutineDispatcher {
}
