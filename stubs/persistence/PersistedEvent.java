// Stands for datatransport's PersistedEvent (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

import runtime.LogEvent;
import runtime.TransportContext;

public class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final LogEvent event;

    public PersistedEvent(long id, TransportContext transportContext, LogEvent event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
