// Stands for kotlin.jvm.internal.Ref.IntRef under its shrunk name: s = element.
package ra;

public final class o_2 {
    public int s;
}
