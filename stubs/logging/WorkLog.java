// Stands for WorkManager's Logger (androidx.work.Logger, restricted): get = the instance, debug = log at
// debug level.
package logging;

import android.util.Log;

public class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
