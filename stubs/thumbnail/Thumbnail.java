// Stands for kotlin.Unit under the name app.media.ActionTask uses: INSTANCE is kotlin.Unit.INSTANCE.
package thumbnail;

public final class Thumbnail {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Thumbnail() {
    }
}
