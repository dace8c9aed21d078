// Stands for datatransport's TransportContext with a priority, as the library code merged into app.dispatch.DispatchRunnable uses it.
package transport;

import priority.DeliveryPriority;

/**
 * No equals, so contexts with one priority compare unequal, unlike datatransport's
 * TransportContext.
 */
public class PrioritizedContext {
    public final DeliveryPriority priority;

    public PrioritizedContext(DeliveryPriority priority) {
        this.priority = priority;
    }

    public PrioritizedContext withPriority(DeliveryPriority priority) {
        return new PrioritizedContext(priority);
    }
}
