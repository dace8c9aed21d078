// Stands for the Google Mobile Ads SDK's internal shared receiver (not served here): the receivers it
// fans one broadcast out to, with their filters.
package broadcast;

import java.util.WeakHashMap;

public class ReceiverRegistry {
    public final WeakHashMap receivers = new WeakHashMap();
}
