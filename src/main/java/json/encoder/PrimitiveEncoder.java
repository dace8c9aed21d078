/*
 * Writes a single JSON scalar through a ValueEncoderContext, with the scalar type fixed by the
 * kind given at construction.
 */
package json.encoder;

import java.io.IOException;

import schema.ValueEncoder;
import schema.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    // Kind 0 writes strings, every other kind writes booleans.
    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        switch (kind) {
            case 0:
                {
                    String str = (String) obj;
                    ((ValueEncoderContext) ctx).value(str);
                    return;
                }
            default:
                {
                    // The Boolean is unboxed for value(boolean), so anything other than a non-null
                    // Boolean throws instead of being written.
                    Boolean bool = (Boolean) obj;
                    ((ValueEncoderContext) ctx).value(bool);
                    return;
                }
        }
    }
}
