// Stands for datatransport's Scheduler interface (transport-runtime), as the app's merged copy of
// its DefaultScheduler (app/transport/TransportRuntime) names it; the copy implements no member of it.
package app.transport;

public interface TransportComponent {
}
