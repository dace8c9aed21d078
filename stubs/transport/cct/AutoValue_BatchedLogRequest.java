// Stands for datatransport CCT's AutoValue_BatchedLogRequest (package-private in transport-backend-cct), the
// generated form of BatchedLogRequest; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_BatchedLogRequest {
}
