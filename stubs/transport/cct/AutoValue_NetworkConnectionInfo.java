// Stands for datatransport CCT's AutoValue_NetworkConnectionInfo (package-private in transport-backend-cct), the
// generated form of NetworkConnectionInfo; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_NetworkConnectionInfo {
}
