// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.ClientInfoEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class ClientInfoEncoder {
    public static final ClientInfoEncoder a = new ClientInfoEncoder();

    private ClientInfoEncoder() {
    }
}
