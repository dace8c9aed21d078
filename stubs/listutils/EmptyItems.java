// Stands for Kotlin's EmptyList, as the library code merged into app.dispatch.DispatchRunnable uses it.
package listutils;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyItems() {
    }
}
