// Stands for the shaded protobuf runtime's MapEntryLite (DataStore Preferences; not in the served
// datastore) under its shrunk name: the key type, value type and default value of a map entry.
package androidx.datastore.preferences.protobuf;

public final class t0_2 {
    public final j2_2 keyType;
    public final j2_2 valueType;
    public final Object defaultValue;

    public t0_2(j2_2 keyType, j2_2 valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
