// Stands for Kotlin's kotlin.text.StringsKt under the name the videos code uses: startsWith,
// indexOf with its default-argument mask, and replaceSuffix = replace (every occurrence).
package text;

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

    /**
     * indexOf(text, other, startIndex, ignoreCase) with Kotlin's mask: bit 2 = start 0, bit 4 =
     * ignoreCase false.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static String replaceSuffix(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
