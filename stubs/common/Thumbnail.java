// Stands for kotlin.Unit under the name app/rec/ui/HandleTaskResultSuspend uses: INSTANCE is
// kotlin.Unit.INSTANCE.
package common;

public final class Thumbnail {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Thumbnail() {
    }
}
