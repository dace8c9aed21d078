// Stands for kotlinx.coroutines.CoroutineScope under the name some videos files use.
package coroutines;

public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
