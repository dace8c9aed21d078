// Stands for datatransport CCT's AutoValue_LogRequest (package-private in transport-backend-cct), the
// generated form of LogRequest; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_LogRequest {
}
