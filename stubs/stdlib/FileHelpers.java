// Stands for Kotlin's kotlin.io.FilesKt (the extension property) under the name the videos code uses.
package stdlib;

import java.io.File;

public final class FileHelpers {
    private FileHelpers() {
    }

    public static String getExtension(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
