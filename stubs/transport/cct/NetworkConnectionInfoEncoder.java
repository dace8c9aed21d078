// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.NetworkConnectionInfoEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class NetworkConnectionInfoEncoder {
    public static final NetworkConnectionInfoEncoder a = new NetworkConnectionInfoEncoder();

    private NetworkConnectionInfoEncoder() {
    }
}
