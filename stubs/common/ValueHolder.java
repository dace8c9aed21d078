// Stands for datatransport's GlobalMetrics.Builder (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package common;

public class ValueHolder {
    public Object value;

    public ValueHolder(int kind) {
    }
}
