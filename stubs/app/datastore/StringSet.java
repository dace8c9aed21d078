// Stands for DataStore's PreferencesProto.StringSet: n = newBuilder,
// k = addAllStrings, m = the strings.
package app.datastore;

import java.util.ArrayList;
import java.util.List;

public class StringSet {
    private final List<String> strings = new ArrayList<>();

    public static MessageBuilder n() {
        return new MessageBuilder(new StringSet());
    }

    /**
     * Adds null elements, which the real addAllStrings rejects.
     */
    public static void k(StringSet set, Iterable<?> values) {
        for (Object value : values) {
            set.strings.add((String) value);
        }
    }

    public List<String> m() {
        return strings;
    }
}
