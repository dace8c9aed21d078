// Stands for androidx.lifecycle's DispatchQueue under its shrunk name (d = the queue, a = drainQueue), as the library code merged into app.dispatch.DispatchRunnable uses it.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public class g_2 {
    public final Queue<Runnable> d = new ArrayDeque<>();

    public void a() {
        Runnable next;
        while ((next = d.poll()) != null) {
            next.run();
        }
    }
}
