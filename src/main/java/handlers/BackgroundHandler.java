package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain handler on the camera thread's looper; camera2 calls back through it on API 28 and later.
 */
public final class BackgroundHandler extends Handler {
    public BackgroundHandler(Looper looper) {
        super(looper);
    }
}
