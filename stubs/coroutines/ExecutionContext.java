// Stands for kotlin.coroutines.CoroutineContext as the copy of its plus() fold merged into
// app/datastore/ModuleDefinitions (cases 9 and 10) calls it: get = get, without = minusKey,
// plus = plus. Only those members.
package coroutines;

public interface ExecutionContext {
    Object get(Object key);

    ExecutionContext without(Object key);

    ExecutionContext plus(ExecutionContext context);
}
