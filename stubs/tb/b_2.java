// Stands for Kotlin's Function0 under its shrunk name (k = invoke), as Koin's logger calls it.
package tb;

public interface b_2<R> {
    R k();
}
