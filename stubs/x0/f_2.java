// Stands for DataStore's PreferencesProto.PreferenceMap under its shrunk name, with the members the
// PreferencesSerializer code merged into StorageUtils calls (m = newBuilder, k = the mutable map of a
// message being built, a = serialized size, c = writeTo, n = parseFrom, l = the preferences map).
package x0;

import androidx.datastore.preferences.protobuf.a0_2;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.datastore.preferences.protobuf.p_2;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class f_2 {
    private final Map<String, j_2> preferences = new LinkedHashMap<>();

    public static a0_2 m() {
        return new a0_2(new f_2());
    }

    public static Map<String, j_2> k(f_2 message) {
        return message.preferences;
    }

    public static f_2 n(InputStream input) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException("PreferenceMap parsing is not available");
    }

    public Map<String, j_2> l() {
        return preferences;
    }

    public int a() {
        return 0;
    }

    public void c(p_2 output) {
    }
}
