// Stands for datatransport's Priority, as the library code merged into app.dispatch.DispatchRunnable uses it.
package priority;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
