// Stands for FCM's FcmBroadcastProcessor.bindToService (Firebase Messaging is not served here): the
// stand-in binds nothing and answers -1 at once (no service took the intent).
package app.config;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

import tasks.Task;
import tasks.TaskContinuation;

public final class ServiceLauncher {
    private ServiceLauncher() {
    }

    public static Task launch(Context context, Intent intent) {
        return new Done(-1, null);
    }

    /** A task that is already complete. */
    static final class Done implements Task {
        final Object result;
        final Exception exception;

        Done(Object result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Object getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task continueWith(Executor executor, Object continuation) {
            return new Done(((TaskContinuation) continuation).then(this), null);
        }
    }
}
