// Stands for datatransport's EncodedPayload (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package runtime;

import transport.Payload;

public class EventPayload {
    public final Payload encoding;
    public final byte[] bytes;

    public EventPayload(Payload encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
