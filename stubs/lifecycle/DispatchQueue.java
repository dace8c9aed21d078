// Stands for androidx.lifecycle's DispatchQueue (its queue is private there), as the library code
// merged into app.dispatch.DispatchRunnable uses it.
package lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public class DispatchQueue {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    /**
     * Runs every queued task, whereas lifecycle's DispatchQueue stops while paused or already
     * draining.
     */
    public void drainQueue() {
        Runnable next;
        while ((next = queue.poll()) != null) {
            next.run();
        }
    }
}
