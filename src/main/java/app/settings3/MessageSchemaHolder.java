/*
 * Builds, once at class load, a shared map-entry default describing entries keyed by a string
 * whose value is a preferences Value message.
 */
package app.settings3;

import androidx.datastore.preferences.protobuf.WireFormat;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.PreferencesProto;

public abstract class MessageSchemaHolder {

    public static final MapEntryLite MESSAGE_SCHEMA;

    static {
        MESSAGE_SCHEMA = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PreferencesProto.Value.getDefaultInstance());
    }
}
