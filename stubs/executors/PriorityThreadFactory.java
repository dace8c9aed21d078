// Stands for Firebase's CustomThreadFactory (thread priority and StrictMode policy), as the library code merged into app.dispatch.DispatchRunnable uses it.
package executors;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
