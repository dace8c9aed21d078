// Stands for kotlin.coroutines.CoroutineContext.Element under the name app/datastore/ModuleDefinitions
// uses: a context of one element, found under its key.
package coroutines;

public interface ContextElement extends ExecutionContext {
    Object getKey();
}
