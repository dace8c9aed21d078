// Stands for Room's InvalidationTracker.ObserverWrapper, as the library code merged into app.dispatch.DispatchRunnable uses it.
package invalidation;

import java.util.LinkedHashSet;
import java.util.Set;

public class ObserverEntry {
    public final TableObserver observer;
    public final Set<String> tableNames;

    public ObserverEntry(TableObserver observer, Set<String> tableNames) {
        this.observer = observer;
        this.tableNames = tableNames;
    }

    /** Tells the observer which of its tables are among the changed ones (names match case-insensitively). */
    public void notifyByTableNames(String[] tables) {
        Set<String> changed = new LinkedHashSet<>();
        for (String table : tables) {
            for (String name : tableNames) {
                if (name.equalsIgnoreCase(table)) {
                    changed.add(name);
                }
            }
        }
        if (!changed.isEmpty()) {
            observer.onInvalidated(changed);
        }
    }
}
