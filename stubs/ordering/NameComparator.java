// Stands for Kotlin's kotlin.comparisons.ReverseOrderComparator (reverseOrder()) under the name
// the videos code uses: INSTANCE orders Comparables from largest to smallest.
package ordering;

import java.util.Collections;
import java.util.Comparator;

public final class NameComparator {
    public static final Comparator INSTANCE = Collections.reverseOrder();

    private NameComparator() {
    }
}
