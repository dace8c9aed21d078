/*
 * Stands for com.google.firebase.encoders.ObjectEncoderContext in the shrunk form that the app's
 * copy of Firebase's JSON encoder (json/encoder/JsonValueWriter) implements: fields are named by
 * the app's schema.FieldDescriptor. Only the members that the copy implements.
 */
package schema;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
