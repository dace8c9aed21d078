// Stands for the shaded protobuf runtime's WireFormat.FieldType (DataStore Preferences; not in the
// served datastore) under its shrunk name: u = STRING.
package androidx.datastore.preferences.protobuf;

public enum j2_2 {
    u,
    MESSAGE
}
