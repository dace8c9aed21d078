/*
 * Stands for androidx.core's HandlerExecutor (not public in the served library): an executor that
 * posts to a Handler.
 */
package h0;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class h_2 implements Executor {
    public final Handler handler;

    public h_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
