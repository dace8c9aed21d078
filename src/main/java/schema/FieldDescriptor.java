/*
 * Pairs a field name with a map of properties and compares them by value: equals and hashCode use
 * both the name and the whole map, while toString prints only the map's values. of gives an empty
 * property map. builder delegates to the Firebase encoders builder, which yields that library's
 * FieldDescriptor type, not this class.
 */
package schema;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map properties;


    /**
     * Neither argument is checked; a null name or map makes equals, hashCode or toString throw
     * NullPointerException.
     */
    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static com.google.firebase.encoders.FieldDescriptor.Builder builder(String name) {
        return com.google.firebase.encoders.FieldDescriptor.builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Name hash times 31 plus the map hash, so any two descriptors that are equal also hash
        // equally.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FieldDescriptor{name=").append(this.name).append(", properties=").append(this.properties.values()).append("}").toString();
    }

}
