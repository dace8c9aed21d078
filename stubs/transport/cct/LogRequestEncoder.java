// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.LogRequestEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class LogRequestEncoder {
    public static final LogRequestEncoder a = new LogRequestEncoder();

    private LogRequestEncoder() {
    }
}
