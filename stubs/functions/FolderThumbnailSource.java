// Stands for kotlin.jvm.functions.Function1 under the name the videos code uses.
package functions;

public interface FolderThumbnailSource extends kotlin.jvm.functions.Function1<Object, Object> {
}
