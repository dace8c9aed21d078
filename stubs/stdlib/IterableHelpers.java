// Stands for Kotlin's collectionSizeOrDefault (kotlin.collections) under the name VideoDeleteDialog
// uses.
package stdlib;

public final class IterableHelpers {
    private IterableHelpers() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collect.CollectionUtils.collections(iterable, defaultSize);
    }
}
