// Stands for kotlinx.coroutines.CoroutineDispatcher under its shrunk name.
package za;

public abstract class u_2 extends kotlinx.coroutines.CoroutineDispatcher {
}
