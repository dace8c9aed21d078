// Stands for Kotlin's kotlin.text.StringsKt (startsWith) under the name StorageChoiceListener uses.
package paths;

import kotlin.text.StringsKt;

public final class PathUtils {
    private PathUtils() {
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
