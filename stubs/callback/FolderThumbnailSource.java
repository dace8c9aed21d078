// Stands for kotlin.jvm.functions.Function1 under the name app.media.ActionTask uses.
package callback;

public interface FolderThumbnailSource extends kotlin.jvm.functions.Function1<Object, Object> {
}
