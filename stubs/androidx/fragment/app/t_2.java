// Stands for Kotlin's NoWhenBranchMatchedException under its shrunk name.
package androidx.fragment.app;

public class t_2 extends RuntimeException {
    public t_2(s_2 unused) {
        super();
    }
}
