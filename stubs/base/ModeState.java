// Stands for kotlin.Pair under the name the code uses.
package base;

public final class ModeState {
    public final Object first;
    public final Object second;

    public ModeState(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
