package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * App code, not Glide: static helpers that the shrinker merged into this class.
 */
public final class e_2 {
    private e_2() {
    }

    // Cancels the job (no cause).
    public static void f(kotlinx.coroutines.Job job) {
        job.cancel((java.util.concurrent.CancellationException) null);
    }

    // The default among the supported values: the preferred one if listed, else the nearest one.
    public static int i(int preferred, List<Integer> supported) {
        if (supported.isEmpty() || supported.contains(preferred)) {
            return preferred;
        }
        int best = supported.get(0);
        for (int value : supported) {
            if (Math.abs((long) value - preferred) < Math.abs((long) best - preferred)) {
                best = value;
            }
        }
        return best;
    }

    // Binding adapter of the overlay buttons: sets the view's layout width and height, in px.
    public static void W(View view, float width, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    // The package's info (flags 0).
    public static android.content.pm.PackageInfo C(android.content.pm.PackageManager packageManager, String packageName)
            throws android.content.pm.PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 0);
    }

    // The list of the one element (listOf).
    public static List I(Object element) {
        return java.util.Collections.singletonList(element);
    }

    // The throwable's stack trace as text (Kotlin's stackTraceToString).
    public static String b0(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }

    // A = the owner's lifecycleScope (androidx.lifecycle.LifecycleOwnerKt), seen through its shrunk
    // member e = launchWhenStarted.
    public static LifecycleScope A(androidx.lifecycle.LifecycleOwner owner) {
        return new LifecycleScope(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner));
    }

    public static final class LifecycleScope {
        public final androidx.lifecycle.LifecycleCoroutineScope scope;

        LifecycleScope(androidx.lifecycle.LifecycleCoroutineScope scope) {
            this.scope = scope;
        }

        public kotlinx.coroutines.Job e(kotlin.jvm.functions.Function2 block) {
            return scope.launchWhenStarted(block);
        }
    }

    // J = listOf(vararg elements) (kotlin.collections).
    public static List J(Object[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
