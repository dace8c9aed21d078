// Stands for datatransport CCT's AutoBatchedLogRequestEncoder.BatchedLogRequestEncoder (package-private in
// transport-backend-cct): a = its singleton instance.
package transport.cct;

public final class BatchedLogRequestEncoder {
    public static final BatchedLogRequestEncoder a = new BatchedLogRequestEncoder();

    private BatchedLogRequestEncoder() {
    }
}
