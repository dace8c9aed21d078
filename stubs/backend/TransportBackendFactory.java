// Stands for datatransport's TransportBackend.decorate (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package backend;

import runtime.LogEvent;

public interface TransportBackendFactory {
    LogEvent decorate(LogEvent event);
}
