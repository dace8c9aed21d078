/*
 * A Handler that also serves as an Executor for APIs that take one.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Handler on the camera thread's looper, also usable as an Executor: camera2 calls back through it
 * on API 28 and later (openCamera, SessionConfiguration).
 */
public final class BackgroundHandler extends Handler implements Executor {
    public BackgroundHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void execute(Runnable command) {
        // Posting means a command always runs later on the looper's thread, never inline on the
        // caller's thread.
        post(command);
    }
}
