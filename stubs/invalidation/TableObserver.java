// Stands for Room's InvalidationTracker.Observer, as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

import java.util.Set;

public abstract class TableObserver {
    /** Called with the observed tables that changed. */
    public abstract void onInvalidated(Set<String> tables);
}
