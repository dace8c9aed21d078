// Stands for DataStore's MutablePreferences under its shrunk name: a = the map (field) and freeze
// check (method), c = setUnchecked.
package y0;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    public final Map<Object, Object> a;
    public final boolean frozen;

    public a_2(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public a_2(Map<Object, Object> map, boolean frozen) {
        this.a = map;
        this.frozen = frozen;
    }

    public void a() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void c(d_2 key, Object value) {
        a();
        a.put(key, value);
    }
}
