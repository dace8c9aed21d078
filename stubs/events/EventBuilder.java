// Stands for datatransport's EventInternal.Builder (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package events;

import java.util.Map;

import runtime.EventPayload;
import runtime.LogEvent;

public class EventBuilder {
    public Map metadata;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    private String transportName;
    private EventPayload payload;

    public EventBuilder(int kind) {
    }

    public EventBuilder setTransportName(String transportName) {
        this.transportName = transportName;
        return this;
    }

    public EventBuilder setPayload(EventPayload payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Nothing is required, while the library's builder throws IllegalStateException for an unset
     * transport name, payload or time.
     */
    public LogEvent build() {
        LogEvent event = new LogEvent();
        event.transportName = transportName;
        event.payload = payload;
        event.eventMillis = eventMillis;
        event.uptimeMillis = uptimeMillis;
        event.code = code;
        event.metadata = metadata;
        return event;
    }
}
