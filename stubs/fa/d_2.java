// Stands for kotlin.Pair under its shrunk name (a = first, b = second), as the videos code builds
// fragment arguments with it (za.z_2.d = bundleOf).
package fa;

public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    public kotlin.Pair toPair() {
        return new kotlin.Pair(a, b);
    }
}
