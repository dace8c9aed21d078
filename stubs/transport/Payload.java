// Stands for datatransport's Encoding (a payload encoding name) (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package transport;

/**
 * No equals or hashCode, so equal names compare unequal, unlike datatransport's Encoding, which
 * compares by name.
 */
public class Payload {
    public final String name;

    public Payload(String name) {
        this.name = name;
    }
}
