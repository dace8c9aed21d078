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
    // G = throwUninitializedPropertyAccessException
    public static void G(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // l = checkNotNull
    public static void l(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    // w = kotlinx.coroutines.BuildersKt.launch with its default-argument mask (bit 1 = default
    // context, bit 2 = default start)
    public static kotlinx.coroutines.Job w(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        return kotlinx.coroutines.BuildersKt.launch(scope, context, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
