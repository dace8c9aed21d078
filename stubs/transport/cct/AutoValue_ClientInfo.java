// Stands for datatransport CCT's AutoValue_ClientInfo (package-private in transport-backend-cct), the
// generated form of ClientInfo; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_ClientInfo {
}
