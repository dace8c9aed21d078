// Stands for Kotlin's kotlin.LazyKt under its shrunk name: x = lazy (synchronized), returned as
// the Lazy that the code declares.
package g6;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class e_2 {
    private e_2() {
    }

    public static Lazy x(Function0 initializer) {
        Lazy lazy = LazyKt.lazy(initializer);
        return new Lazy() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
