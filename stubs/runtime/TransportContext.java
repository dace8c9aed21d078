// Stands for datatransport's TransportContext (its fields) (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package runtime;

public class TransportContext {
    public String backendName;
    public Object priority;
    public byte[] extras;
}
