// Stands for Kotlin's kotlin.io.FilesKt under its shrunk name (H = the extension property).
package ga;

import java.io.File;

public final class e_2 {
    private e_2() {
    }

    public static String H(File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
