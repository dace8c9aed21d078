// Stands for datatransport's TransportRuntime (getInstance, its uploader), as the library code merged into app.dispatch.DispatchRunnable uses it.
package transport;

public class DeliveryRuntime {
    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();
    public final Uploader uploader = new Uploader();

    public static DeliveryRuntime getInstance() {
        return INSTANCE;
    }

    public static class Uploader {
        /**
         * Empty body, so nothing is uploaded, unlike the library's Uploader, which sends pending
         * events.
         */
        public void upload(PrioritizedContext context, int attempt) {
        }
    }
}
