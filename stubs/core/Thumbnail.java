// Stands for kotlin.Unit under the name the code uses: INSTANCE is kotlin.Unit.INSTANCE.
package core;

public final class Thumbnail {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Thumbnail() {
    }
}
