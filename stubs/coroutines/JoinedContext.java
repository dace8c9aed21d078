// Stands for kotlin's CombinedContext (internal in the stdlib) under the name
// app/datastore/ModuleDefinitions uses, with its arguments in the order the code passes them: the
// element first (searched first), then the rest of the context.
package coroutines;

public final class JoinedContext implements ExecutionContext {
    public final ExecutionContext element;
    public final ExecutionContext rest;

    public JoinedContext(ExecutionContext element, ExecutionContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public Object get(Object key) {
        Object found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public ExecutionContext without(Object key) {
        ExecutionContext keptElement = element.without(key);
        ExecutionContext keptRest = rest.without(key);
        if (keptElement == EmptyContext.INSTANCE) {
            return keptRest;
        }
        if (keptRest == EmptyContext.INSTANCE) {
            return keptElement;
        }
        return keptElement == element && keptRest == rest ? this : new JoinedContext(keptElement, keptRest);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return context == EmptyContext.INSTANCE ? this : new JoinedContext(context, this);
    }
}
