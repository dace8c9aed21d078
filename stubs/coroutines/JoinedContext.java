// Stands for kotlin's CombinedContext (internal in the stdlib) under the name
// app/datastore/ModuleDefinitions uses: a context made of one element and the rest.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class JoinedContext implements CoroutineContext {
    public final CoroutineContext element;
    public final CoroutineContext rest;

    public JoinedContext(CoroutineContext element, CoroutineContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return element.fold(rest.fold(initial, operation), operation);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        CoroutineContext keptElement = element.minusKey(key);
        CoroutineContext keptRest = rest.minusKey(key);
        if (keptElement == EmptyCoroutineContext.INSTANCE) {
            return keptRest;
        }
        if (keptRest == EmptyCoroutineContext.INSTANCE) {
            return keptElement;
        }
        return keptElement == element && keptRest == rest ? this : new JoinedContext(keptElement, keptRest);
    }

    /**
     * Unlike the standard plus, keys already present are not removed and the interceptor is not
     * moved last; get still finds the newest element first.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyCoroutineContext.INSTANCE ? this : new JoinedContext(context, this);
    }
}
