// Stands for datatransport's ClientMetrics.Builder (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package summary;

import java.util.ArrayList;
import java.util.List;

public class EventStoreSummary {
    public Object timeWindow;
    public List batches = new ArrayList();
    public Object storageStats;
    public Object namespace;
}
