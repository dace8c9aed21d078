// Stands for DataStore's MutablePreferences: a = the map (field) and freeze
// check (method), c = setUnchecked.
package app.datastore;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutablePreferences {
    public final Map<Object, Object> a;
    /**
     * Fixed at construction here, while the real class freezes later through freeze().
     */
    public final boolean frozen;

    public MutablePreferences(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public MutablePreferences(Map<Object, Object> map, boolean frozen) {
        this.a = map;
        this.frozen = frozen;
    }

    public void a() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public void c(PreferenceKey key, Object value) {
        a();
        a.put(key, value);
    }
}
