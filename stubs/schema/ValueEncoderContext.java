/*
 * Stands for com.google.firebase.encoders.ValueEncoderContext in the shrunk form that the app's
 * copy of Firebase's JSON encoder (json/encoder/JsonValueWriter) implements (the library names
 * these add). Only the members that the copy implements.
 */
package schema;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext value(String value) throws IOException;

    ValueEncoderContext value(boolean value) throws IOException;
}
