// Stands for Room's MultiInstanceInvalidationClient (its invalidation tracker), as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

public class InvalidationClient {
    public final TableTracker tracker = new TableTracker();
}
