// Stands for kotlinx.coroutines.sync's MutexImpl (internal) under its shrunk name, as
// app.media.ActionTask's merged code calls it: c = unlock(owner).
package kotlinx.coroutines.sync;

public class g_2 {
    public final Mutex mutex;

    public g_2(Mutex mutex) {
        this.mutex = mutex;
    }

    public void c(Object owner) {
        mutex.unlock(owner);
    }
}
