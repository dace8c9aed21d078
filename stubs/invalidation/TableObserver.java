// Stands for Room's InvalidationTracker.Observer, as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

public abstract class TableObserver {
}
