// Stands for Kotlin's kotlin.collections.ArraysKt (toList, contains) and kotlin.io.FilesKt
// (extension) under the name the videos code uses.
package collect;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class FileUtils {
    private FileUtils() {
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static boolean containsExtension(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static String getExtension(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
