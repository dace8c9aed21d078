// Stands for DataStore's PreferencesProto.StringSet under its shrunk name: n = newBuilder,
// k = addAllStrings, m = the strings.
package x0;

import androidx.datastore.preferences.protobuf.a0_2;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    private final List<String> strings = new ArrayList<>();

    public static a0_2 n() {
        return new a0_2(new h_2());
    }

    public static void k(h_2 set, Iterable<?> values) {
        for (Object value : values) {
            set.strings.add((String) value);
        }
    }

    public List<String> m() {
        return strings;
    }
}
