// Stands for kotlin.collections.EmptyList under the name the videos code uses: INSTANCE is the
// empty list.
package collect;

import java.util.List;

public final class EmptyItems {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyItems() {
    }
}
