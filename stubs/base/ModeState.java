// Stands for kotlin.Pair under the name the code uses (see bundles.BundleFactory).
package base;

public final class ModeState {
    public final Object first;
    public final Object second;

    public ModeState(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public kotlin.Pair<String, Object> toPair() {
        return new kotlin.Pair<>((String) first, second);
    }
}
