// Stands for datatransport's SynchronizationGuard.CriticalSection (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package synchronization;

public interface CriticalWork {
    Object storeEvent();
}
