// Stands for Room's InvalidationTracker.ObserverWrapper, as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

public class ObserverEntry {
}
