// Stands for Firebase components' LazySet (values, pending providers), as the library code merged into app.dispatch.DispatchRunnable uses it.
package components;

import java.util.HashSet;
import java.util.Set;

public class LazyValueSet {
    public Set values;
    public final Set pendingProviders = new HashSet();
}
