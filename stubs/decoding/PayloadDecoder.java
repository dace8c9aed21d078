// Stands for datatransport's SQLiteEventStore's chunk-joining function (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package decoding;

import persistence.StoreFunction;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class PayloadDecoder implements StoreFunction, Continuation<Object, Object> {
    public final int kind;

    public PayloadDecoder(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the input and returns no bytes, unlike the library, which joins stored chunks.
     */
    @Override
    public Object onDatabase(Object input) {
        return new byte[0];
    }

    // Kind 29: FCM's continuation after a failed bind to the messaging service (FcmBroadcastProcessor),
    // which app.config.CallbackDispatcher passes: it answers 403.
    @Override
    public Object then(Task<Object> task) {
        return 403;
    }
}
