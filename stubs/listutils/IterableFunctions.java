// Stands for Kotlin's CollectionsKt.collectionSizeOrDefault, as the library code merged into app.dispatch.DispatchRunnable uses it.
package listutils;

import kotlin.collections.CollectionsKt;

public final class IterableFunctions {
    private IterableFunctions() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
