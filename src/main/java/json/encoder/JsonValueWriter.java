/*
 * Streams a value tree to JSON through a JsonWriter while walking it. encodeValue picks a form by
 * type and recurses into arrays, collections and maps, while registered encoders call back into
 * the add and value methods to write fields or scalars into the object or slot that encodeValue
 * opened. Field names go through encodeField, which applies the skipNulls rule. The writer, the
 * encoder maps and the flag are shared by all nested calls, so output order is exactly call order.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtoEnum;
import schema.FieldDescriptor;
import schema.ObjectEncoder;
import schema.ObjectEncoderContext;
import schema.ValueEncoder;
import schema.ValueEncoderContext;

/**
 * An implementation of {@link ObjectEncoderContext} and {@link ValueEncoderContext} which encodes
 * the value to JSON while traversing through it.
 *
 * Instances of this class alone are not safe for use from multiple threads.
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Checked by checkActive before most writes; a false value makes those writes throw
     * IllegalStateException instead of writing.
     */
    public boolean active = true;

    public final boolean skipNulls;
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used only for objects that match no earlier case, and its output is wrapped in an object.
     * With a MapEntryEncoder, kind 1 writes key and value fields and other kinds throw.
     */
    public final ObjectEncoder<Object> fallbackEncoder;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        this.writer          = new JsonWriter(writer);
        this.objectEncoders  = objectEncoders;
        this.valueEncoders   = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls       = skipNulls;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Unlike the primitive overloads, an Object value goes through encodeField, so skipNulls
        // can drop it and it may be written as an array, an object or a scalar.
        return encodeField(field.name, value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        final String name = field.name;
        checkActive();
        final JsonWriter writer = this.writer;
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        final String name = field.name;
        checkActive();
        final JsonWriter writer = this.writer;
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        final String name = field.name;
        checkActive();
        final JsonWriter writer = this.writer;
        writer.name(name);
        checkActive();
        // JsonWriter rejects NaN and infinite values with IllegalArgumentException unless it is
        // lenient, and it is not made lenient here.
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        final String name = field.name;
        checkActive();
        final JsonWriter writer = this.writer;
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext value(String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext value(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    public final JsonValueWriter encodeValue(final Object obj) throws IOException {
        final JsonWriter writer = this.writer;

        // A null that reaches this point is always written as JSON null, even with skipNulls, so
        // nulls inside arrays and collections keep their positions. Only field nulls are dropped.
        if (obj == null) {
            writer.nullValue();
            return this;
        }
        // Number, arrays, Collection and Map are tested before the registries, so such values are
        // never handed to a registered encoder.
        if (obj instanceof Number) {
            writer.value((Number)obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // Byte arrays are written as a single Base64 string.
            if (obj instanceof byte[]) {
                final byte[] b = (byte[])obj;
                checkActive();
                // NO_WRAP keeps the Base64 text on one line; for example, bytes 1, 2, 3 become
                // "AQID".
                writer.value(Base64.encodeToString(b, Base64.NO_WRAP));
                return this;
            }

            writer.beginArray();
            if (obj instanceof int[]) {
                for (final int element : (int[])obj) {
                    writer.value(element);
                }
            } else if (obj instanceof long[]) {
                for (final long element : (long[])obj) {
                    checkActive();
                    writer.value(element);
                }
            } else if (obj instanceof double[]) {
                for (final double element: (double[])obj) {
                    writer.value(element);
                }
            } else if (obj instanceof boolean[]) {
                for (final boolean element : (boolean[])obj) {
                    writer.value(element);
                }
            } else if (obj instanceof Number[]) {
                for (final Number element : (Number[])obj) {
                    encodeValue(element);
                }
            } else {
                for (final Object element : (Object[])obj) {
                    encodeValue(element);
                }
            }
            writer.endArray();
            return this;
        }

        if (obj instanceof Collection) {
            final Collection col = (Collection) obj;
            writer.beginArray();
            for (Object value : col) {
                encodeValue(value);
            }
            writer.endArray();
            return this;
        }

        if (obj instanceof Map) {
            final Map map = (Map) obj;
            writer.beginObject();
            for (final Object o : map.entrySet()) {
                final Map.Entry entry = (Map.Entry) o;
                final Object key = entry.getKey();
                try {
                    // A non-String key fails the cast and is reported as an EncodingException that
                    // names the key and its class, with the cast failure as its cause.
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()), e);
                }
            }
            writer.endObject();
            return this;
        }

        // Both registries are looked up by exact runtime class, so a subclass of a registered type
        // falls through to the later cases.
        final ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());

        if (objectEncoder != null) {
            writer.beginObject();
            // The encoder writes its fields through add inside the object opened here, so it must
            // not open or close that object itself.
            objectEncoder.encode(obj, this);
            writer.endObject();
            return this;
        }

        final ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // A value encoder writes a single scalar through value, with no object around it.
            valueEncoder.encode(obj, this);
            return this;
        }

        if (obj instanceof Enum<?>) {
            // A ProtoEnum is written as its number, and any other enum as its constant name.
            if (obj instanceof ProtoEnum) {
                final int val = ((ProtoEnum) obj).getNumber();
                checkActive();
                writer.value(val);
                return this;
            }
            final String enumLabel = ((Enum<?>) obj).name();
            checkActive();
            writer.value(enumLabel);
            return this;
        }

        writer.beginObject();
        fallbackEncoder.encode(obj, this);
        writer.endObject();
        return this;
    }

    // With skipNulls set, a null value is left out together with its name.
    public final JsonValueWriter encodeField(String name, Object value) throws IOException {
        final JsonWriter writer = this.writer;
        // Without skipNulls, a null value is written with its name. For example, field "a" holding
        // null yields "a":null here and nothing at all when skipNulls is set.
        if (!skipNulls) {
            checkActive();
            writer.name(name);
            if (value == null) {
                writer.nullValue();
                return this;
            }
            return encodeValue(value);
        }

        if (value == null) return this;
        checkActive();
        writer.name(name);
        return encodeValue(value);
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use "
                            + "this context anymore.");
        }
    }
}
