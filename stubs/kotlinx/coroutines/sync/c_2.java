// Stands for kotlinx.coroutines.sync's lock waiter (internal) under its shrunk name: v = its owner.
package kotlinx.coroutines.sync;

public class c_2 {
    public final Object v;

    public c_2(Object owner) {
        this.v = owner;
    }
}
