// Stands for kotlin.Unit under the name the videos code uses: INSTANCE is kotlin.Unit.INSTANCE.
package lang;

public final class Thumbnail {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Thumbnail() {
    }
}
