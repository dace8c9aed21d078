// Stands for one of datatransport CCT's log-request value classes (BatchedLogRequest, LogRequest,
// ClientInfo, AndroidClientInfo, LogEvent, NetworkConnectionInfo or their AutoValue forms) under its
// shrunk name; StorageUtils.configureEncoders only names its class.
package n3;

public class s_2 {
}
