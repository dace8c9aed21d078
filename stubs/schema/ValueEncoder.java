/*
 * Stands for com.google.firebase.encoders.ValueEncoder in the shrunk form that the app's copy of
 * Firebase's JSON encoder (json/encoder) was built against. Only the called member.
 */
package schema;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T obj, Object context) throws IOException;
}
