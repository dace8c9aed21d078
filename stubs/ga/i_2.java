// Stands for Kotlin's kotlin.collections.CollectionsKt under its shrunk name (G0 = sortedWith).
package ga;

import java.util.Comparator;
import java.util.List;

public final class i_2 {
    private i_2() {
    }

    public static List G0(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
