// Stands for DataStore's PreferencesProto.PreferenceMap, with the members the
// PreferencesSerializer code merged into StorageUtils calls (m = newBuilder, k = the mutable map of a
// message being built, a = serialized size, c = writeTo, n = parseFrom, l = the preferences map).
package app.datastore;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class PreferenceMap {
    private final Map<String, PreferenceValue> preferences = new LinkedHashMap<>();

    public static MessageBuilder m() {
        return new MessageBuilder(new PreferenceMap());
    }

    public static Map<String, PreferenceValue> k(PreferenceMap message) {
        return message.preferences;
    }

    /**
     * Always throws instead of parsing the stream.
     */
    public static PreferenceMap n(InputStream input) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException("PreferenceMap parsing is not available");
    }

    public Map<String, PreferenceValue> l() {
        return preferences;
    }

    /**
     * Always 0, and c below writes nothing.
     */
    public int a() {
        return 0;
    }

    public void c(CodedOutputStream output) {
    }
}
