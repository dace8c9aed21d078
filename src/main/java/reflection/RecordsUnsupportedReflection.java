/*
 * Fallback RecordAccess for a runtime without records. isRecord answers false for every class, so
 * a caller that checks it first never reaches the three accessors, each of which throws
 * UnsupportedOperationException.
 */
package reflection;

import app.dispatch.RecordAccess;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecordsUnsupportedReflection extends RecordAccess {
    public RecordsUnsupportedReflection() {
        super((Object) null);
    }

    @Override
    public final boolean isRecord(Class cls) {
        // No class counts as a record here, whatever cls is.
        return false;
    }

    @Override
    public final Method getAccessor(Class cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor getCanonicalConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
