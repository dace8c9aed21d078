/*
 * Stands for com.google.firebase.encoders.ObjectEncoder in the shrunk form that the app's copy of
 * Firebase's JSON encoder (json/encoder) was built against: the served interface takes the
 * library's own FieldDescriptor and context, not the copies. Only the called member.
 */
package schema;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T obj, Object context) throws IOException;
}
