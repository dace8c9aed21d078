/*
 * Encodes an object into an object context, either as a map entry's key and value fields or by
 * failing with EncodingException.
 */
package json.encoder;

import java.io.IOException;
import java.util.Map;

import encoding.MapEntryFields;
import com.google.firebase.encoders.EncodingException;
import schema.ObjectEncoder;
import schema.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    // Kind 1 writes a map entry as key and value fields; every other kind has no encoder and fails.
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (kind) {
            case 0:
                {
                    // The message names the runtime class by its canonical name, which is null for
                    // anonymous and local classes.
                    throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
                }
            case 1:
                {
                    Map.Entry entry = (Map.Entry) obj;
                    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
                    Object key = entry.getKey();
                    // Both fields go through add with an Object value, so in JsonValueWriter
                    // nested keys and values are encoded recursively and nulls follow its
                    // skipNulls rule.
                    ctx.add(MapEntryFields.KEY, key);
                    ctx.add(MapEntryFields.VALUE, entry.getValue());
                    return;
                }
            default:
                {
                    throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
                }
        }
    }
}
