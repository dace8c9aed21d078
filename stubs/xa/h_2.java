// Stands for Kotlin's kotlin.text.StringsKt under its shrunk name (N = contains with ignoreCase,
// g0 = equals).
package xa;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    public static boolean N(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean g0(String text, String other) {
        return StringsKt.equals(text, other, false);
    }
}
