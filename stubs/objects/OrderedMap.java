// Stands for Gson's internal LinkedTreeMap (an insertion-ordered map; the flag allows null values),
// which RecorderServiceLauncher's merged Gson constructor creates.
package objects;

import java.util.LinkedHashMap;

public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
    public final boolean allowNullValues;

    public OrderedMap(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }
}
