// Stands for the TrustedFutureTask inside play-services-measurement, as the library code merged into app.dispatch.DispatchRunnable uses it.
package executors;

import futurebase.BaseFuture;

public class DelegatingTaskFuture extends BaseFuture {
    public static final int MODE = 0;
}
