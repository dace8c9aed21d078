// Stands for Kotlin's kotlin.jvm.internal.Intrinsics under the name app/datastore/ModuleDefinitions
// uses (paramNotNull = checkNotNullParameter, valueNotNull = checkNotNullExpressionValue).
package checks;

public final class Checks {
    private Checks() {
    }

    public static void paramNotNull(String paramName, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void valueNotNull(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
