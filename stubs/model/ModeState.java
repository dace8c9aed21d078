// Stands for kotlin.Pair under the name the videos code uses, with first and second read as fields.
package model;

public final class ModeState {
    public final Object first;
    public final Object second;

    public ModeState(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
