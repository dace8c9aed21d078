// Stands for Room's InvalidationTracker (its observer map: observer -> wrapper entries), as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TableTracker {
    public final Set<Map.Entry<TableObserver, ObserverEntry>> observerMap = new LinkedHashSet<>();
}
