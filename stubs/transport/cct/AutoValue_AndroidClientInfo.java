// Stands for datatransport CCT's AutoValue_AndroidClientInfo (package-private in transport-backend-cct), the
// generated form of AndroidClientInfo; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_AndroidClientInfo {
}
