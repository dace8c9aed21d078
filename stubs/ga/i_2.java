// Stands for Kotlin's kotlin.collections.CollectionsKt under its shrunk name (G0 = sortedWith, z0 = first).
package ga;

import java.util.Comparator;
import java.util.List;

public final class i_2 {
    private i_2() {
    }

    public static List G0(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    public static Object z0(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
