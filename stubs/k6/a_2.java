// Stands for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name (the members the code
// calls: o = checkNotNullParameter, n = checkNotNullExpressionValue, g = areEqual,
// F = kotlin.ResultKt.throwOnFailure).
package k6;

public final class a_2 {
    private a_2() {
    }

    public static void o(String paramName, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void n(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean g(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void F(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    // E = stringPlus
    public static String E(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}
