// Stands for Koin's SingleInstanceFactory under its shrunk name: b = the single value, a = create.
package nb;

public abstract class c_2 {
    public Object b;

    public abstract Object a(m7.j_2 context);
}
