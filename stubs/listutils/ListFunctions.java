// Stands for Kotlin's CollectionsKt.firstOrNull, as the library code merged into app.dispatch.DispatchRunnable uses it.
package listutils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFunctions {
    private ListFunctions() {
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
