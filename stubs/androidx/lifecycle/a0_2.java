// Stands for androidx.lifecycle.LifecycleOwner under its shrunk name.
package androidx.lifecycle;

public interface a0_2 extends LifecycleOwner {
}
