// Stands for datatransport's Uploader (served, but its stores are private there), with only the two
// stores that app.config.CallbackDispatcher's merged Uploader lambdas read.
package transport;

public class EventRepository {
    public final Object eventStore;
    public final Object metricsStore;

    public EventRepository(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
