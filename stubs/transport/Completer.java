// Stands for datatransport's TransportScheduleCallback (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package transport;

public interface Completer {
    void complete(Exception error);
}
