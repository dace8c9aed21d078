// Stands for WorkManager's ConstraintTrackingWorker log tag, as the library code merged into app.dispatch.DispatchRunnable uses it.
package workerlog;

public final class WorkerLogs {
    public static final String TAG = "WM-ConstraintTrkngWrkr";

    private WorkerLogs() {
    }
}
