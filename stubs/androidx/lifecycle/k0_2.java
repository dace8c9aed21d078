// Stands for androidx.lifecycle.Observer under its shrunk name (a = onChanged).
package androidx.lifecycle;

public interface k0_2 extends Observer<Object> {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
