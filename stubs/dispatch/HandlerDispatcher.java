// Stands for kotlinx-coroutines-android's HandlerContext (internal) under the name
// app.media.ActionTask's merged code uses: handler is the Android handler it posts to.
package dispatch;

import android.os.Handler;

public class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
