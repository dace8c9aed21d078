// Stands for Kotlin's kotlin.collections.CollectionsKt.toList under the name VideoDeleteDialog uses.
package stdlib;

import java.util.List;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
