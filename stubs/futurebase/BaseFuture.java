// Stands for the AbstractFuture inside play-services-measurement (NULL_VALUE, ATOMIC_HELPER.casValue, complete), as the library code merged into app.dispatch.DispatchRunnable uses it.
package futurebase;

public abstract class BaseFuture {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    public volatile Object value;

    /**
     * Does nothing here; the library's complete releases waiters and runs listeners.
     */
    public static void complete(BaseFuture future) {
    }

    public static final class AtomicHelper {
        public synchronized boolean casValue(BaseFuture future, Object expect, Object update) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }
}
