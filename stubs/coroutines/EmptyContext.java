// Stands for kotlin.coroutines.EmptyCoroutineContext under the name app/datastore/ModuleDefinitions
// uses: no elements; plus gives the other context.
package coroutines;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public ExecutionContext without(Object key) {
        return this;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return context;
    }
}
