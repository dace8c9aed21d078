// Stands for datatransport CCT's AutoValue_LogEvent (package-private in transport-backend-cct), the
// generated form of LogEvent; StorageUtils.configureEncoders only names its class.
package transport.cct;

public class AutoValue_LogEvent {
}
