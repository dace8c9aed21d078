// Stands for Kotlin's kotlin.collections.CollectionsKt.toCollection under the name the videos code
// uses: adds every element to the destination and returns it.
package collections;

import java.util.Collection;

public final class CollectionCopies {
    private CollectionCopies() {
    }

    public static Collection copyInto(Iterable iterable, Collection destination) {
        return kotlin.collections.CollectionsKt.toCollection(iterable, destination);
    }
}
