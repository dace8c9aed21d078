/*
 * Stands for the map-entry constants of Firebase's ProtobufDataEncoderContext
 * (com.google.firebase.encoders.proto, private there): the charset and the key and value field
 * descriptors that json/encoder/MapEntryEncoder writes a map entry with.
 */
package encoding;

import java.nio.charset.Charset;

import schema.FieldDescriptor;

public final class MapEntryFields {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    private MapEntryFields() {
    }
}
