/*
 * Stands for Gson's ReflectionHelper.RecordHelper (com.google.gson.internal.reflect, package-private
 * in the served gson), the base of reflection/RecordsUnsupportedReflection that the shrinker copied
 * into the app. Only the members that the copy overrides.
 */
package app.dispatch;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class RecordAccess {
    public RecordAccess(Object unused) {
    }

    public abstract boolean isRecord(Class cls);

    public abstract Method getAccessor(Class cls, Field field);

    public abstract Constructor getCanonicalConstructor(Class cls);

    public abstract String[] getComponentNames(Class cls);
}
