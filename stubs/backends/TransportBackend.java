// Stands for datatransport's TransportBackend (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package backends;

public interface TransportBackend {
}
