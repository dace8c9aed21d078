// Stands for the Google Mobile Ads SDK's internal worker-thread factory (not served) that
// RecorderServiceLauncher's merged factory passes to its single-thread executor.
package workers;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkerThreads {
    public static final ThreadFactory factory = Executors.defaultThreadFactory();

    private WorkerThreads() {
    }
}
