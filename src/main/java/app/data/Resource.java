/*
 * An immutable snapshot of a load or delete state, whose status codes start at 1; ordinalOf maps
 * them to 0-based positions.
 */
package app.data;

/**
 * State of the videos list and of a deletion, as LiveData publishes it: status 1 idle, 2 success
 * (data holds the list), 3 error, 4 loading or deleting; message is the error text.
 */
public final class Resource {
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_BASE = STATUS_IDLE;
    public static final int defaultStatus = STATUS_IDLE;
    public static final int DEFAULT_STATE = STATUS_IDLE;

    public final int status;
    public final Object data;
    public final Object files;
    public final String message;

    public Resource(int status, Object data, String message) {
        this.status = status;
        this.data = data;
        // files holds the same object as data, so both fields read the same list.
        this.files = data;
        this.message = message;
    }

    // The 0-based position of a status in the order idle, success, error, loading.
    public static int ordinalOf(int status) {
        // Example: status 2 (success) gives 1 and status 4 gives 3; the value is not checked, so 0
        // gives -1.
        return status - 1;
    }
}
