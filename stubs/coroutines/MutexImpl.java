// Stands for kotlinx.coroutines.sync's MutexImpl (internal), as app.media.ActionTask's
// merged code calls it.
package coroutines;

import kotlinx.coroutines.sync.Mutex;

public class MutexImpl {
    public final Mutex mutex;

    public MutexImpl(Mutex mutex) {
        this.mutex = mutex;
    }

    public void unlock(Object owner) {
        mutex.unlock(owner);
    }
}
