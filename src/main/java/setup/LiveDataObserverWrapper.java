/*
 * Adapts a Kotlin one-argument function to LiveData's Observer: each changed value, null included,
 * is passed on unchanged, and the function's result is dropped.
 */
package setup;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observer that hands each value to a Kotlin function. */
public final class LiveDataObserverWrapper implements Observer {
    public final Function1 function;
    public final int kind;

    public LiveDataObserverWrapper(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
