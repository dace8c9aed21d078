// Stands for kotlinx.coroutines.CoroutineScope under the name some videos files use.
package tasks;

public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
