// Stands for Kotlin's kotlin.jvm.internal.Intrinsics (and kotlin.ResultKt.throwOnFailure, and
// kotlinx.coroutines.BuildersKt.launch) under the name some videos files use; the parameter name
// or expression text comes first, as that code passes it.
package runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return RuntimeChecks.areEqual(first, second);
    }

    public static void checkNotNullParameter(String paramName, Object value) {
        RuntimeChecks.checkNotNullParameter(paramName, value);
    }

    public static void checkParameterNotNull(String paramName, Object value) {
        RuntimeChecks.checkNotNullParameter(paramName, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        RuntimeChecks.checkNotNullExpressionValue(expression, value);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        RuntimeChecks.checkNotNullExpressionValue(expression, value);
    }

    public static void throwOnFailure(Object result) {
        RuntimeChecks.throwOnFailure(result);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return RuntimeChecks.launch(scope, context, block, mask);
    }
}
