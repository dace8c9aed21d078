// Stands for kotlin.Unit under the name the code uses: the single "no value" result.
package base;

public final class Thumbnail {
    public static final Thumbnail INSTANCE = new Thumbnail();

    private Thumbnail() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
