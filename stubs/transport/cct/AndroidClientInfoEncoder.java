// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.AndroidClientInfoEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class AndroidClientInfoEncoder {
    public static final AndroidClientInfoEncoder a = new AndroidClientInfoEncoder();

    private AndroidClientInfoEncoder() {
    }
}
