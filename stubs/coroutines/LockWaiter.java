// Stands for kotlinx.coroutines.sync's lock waiter (internal): its owner.
package coroutines;

public class LockWaiter {
    public final Object owner;

    public LockWaiter(Object owner) {
        this.owner = owner;
    }
}
