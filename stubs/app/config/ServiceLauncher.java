// Stands for FCM's FcmBroadcastProcessor.bindToService (Firebase Messaging is not served here): the
// stand-in binds nothing and answers -1 at once (no service took the intent).
package app.config;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ServiceLauncher {
    private ServiceLauncher() {
    }

    /**
     * Binds nothing; the task is already complete with -1.
     */
    public static Task<Object> launch(Context context, Intent intent) {
        return Tasks.forResult(-1);
    }
}
