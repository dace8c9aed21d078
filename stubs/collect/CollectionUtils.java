// Stands for Kotlin's collectionSizeOrDefault (kotlin.collections) under the name the videos code
// uses: a collection's size, or the default for other iterables.
package collect;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collections(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
