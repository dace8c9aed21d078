// Stands for Kotlin's kotlin.jvm.internal.Intrinsics under the name the code uses (checkParameter =
// checkNotNullParameter, checkExpression = checkNotNullExpressionValue, throwOnFailure =
// kotlin.ResultKt.throwOnFailure).
package checks;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkParameter(String paramName, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
