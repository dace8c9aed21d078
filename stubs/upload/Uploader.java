// Stands for datatransport's Uploader / WorkScheduler.schedule (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package upload;

import runtime.TransportContext;

public class Uploader implements UploadScheduler {
    /**
     * Empty body: schedules nothing, unlike datatransport's WorkScheduler, which schedules an
     * upload job.
     */
    public void schedule(TransportContext context, int attemptNumber, boolean force) {
    }
}
