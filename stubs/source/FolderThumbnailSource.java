// Stands for kotlin.jvm.functions.Function1 under the name the code uses.
package source;

public interface FolderThumbnailSource extends functions.UnaryCallback {
}
