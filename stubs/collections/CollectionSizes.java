// Stands for Kotlin's collectionSizeOrDefault (kotlin.collections) under the name the videos code
// uses.
package collections;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collect.CollectionUtils.collections(iterable, defaultSize);
    }
}
