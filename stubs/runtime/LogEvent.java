// Stands for datatransport's EventInternal (its fields) (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package runtime;

import java.util.Map;

public class LogEvent {
    public String transportName;
    public EventPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    public Map metadata;
}
