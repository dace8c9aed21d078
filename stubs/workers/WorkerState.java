// Stands for an internal state object of the Google Mobile Ads SDK (not served) that
// RecorderServiceLauncher's merged factory creates. Nothing reads it.
package workers;

public final class WorkerState {
}
