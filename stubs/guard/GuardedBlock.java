// Stands for datatransport's SynchronizationGuard.CriticalSection under the name that
// app.config.CallbackDispatcher uses: the work run while the event store is locked.
package guard;

public interface GuardedBlock {
    Object execute();
}
