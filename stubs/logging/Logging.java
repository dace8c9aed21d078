// Stands for datatransport's Logging (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void warn(Object arg, String tag, String message) {
        Log.w(tag(tag), String.format(message, arg));
    }
}
