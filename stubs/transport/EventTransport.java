// Stands for datatransport's TransportImpl (its transport context), as the library code merged into app.dispatch.DispatchRunnable uses it.
package transport;

import priority.DeliveryPriority;

public class EventTransport {
    public PrioritizedContext transportContext = new PrioritizedContext(DeliveryPriority.DEFAULT);
}
