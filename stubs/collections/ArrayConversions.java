// Stands for kotlin.collections.ArraysKt (toList) under the name the code uses.
package collections;

import java.util.List;

public final class ArrayConversions {
    private ArrayConversions() {
    }

    public static <T> List<T> toList(T[] array) {
        return kotlin.collections.ArraysKt.toList(array);
    }
}
