// Stands for kotlin.collections.EmptyList under its shrunk name: s is the empty list.
package ga;

import java.util.List;

public final class k_2 {
    public static final List s = kotlin.collections.CollectionsKt.emptyList();

    private k_2() {
    }
}
