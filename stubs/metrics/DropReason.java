// Stands for datatransport's LogEventDropped.Reason under the name that app.config.CallbackDispatcher
// uses; number is the reason's proto number.
package metrics;

public enum DropReason {
    INVALID_PAYLOD(5);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
