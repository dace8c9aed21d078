// Stands for Crashlytics' ReportQueue sender (its transport), as the library code merged into app.dispatch.DispatchRunnable uses it.
package reporting;

import transport.EventTransport;

public class PrioritySender {
    public EventTransport transport;
}
