package app.typekey;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Wraps a canonicalized {@link Type} together with its raw class and a cached hash code.
 */
public final class TypeKey {

    public final Type type;
    public final Class rawType;
    public final int hash;

    public TypeKey(Type type) {
        // A null type fails here before any other work.
        Objects.requireNonNull(type);
        this.type = GsonTypes.canonicalize(type);
        this.rawType = GsonTypes.getRawType(this.type);
        // The hash is taken once from the stored type, so hashCode and equals both depend on the
        // same value.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TypeKey) {
            final TypeKey o = (TypeKey) other;
            // Equality holds only against another TypeKey and is decided by GsonTypes.equals on the stored
            // types.
            return GsonTypes.equals(type, o.type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.type);
    }
}
