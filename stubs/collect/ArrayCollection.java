// Stands for Kotlin's kotlin.collections.ArrayAsCollection (the collection view of listOf's
// varargs array) under the name the videos code uses.
package collect;

import java.util.AbstractList;

public final class ArrayCollection extends AbstractList {
    private final Object[] values;

    public ArrayCollection(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
