// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.LogEventEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class LogEventEncoder {
    public static final LogEventEncoder a = new LogEventEncoder();

    private LogEventEncoder() {
    }
}
