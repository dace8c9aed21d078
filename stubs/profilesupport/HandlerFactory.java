// Stands for ProfileInstaller's Handler28Impl (createAsync), as the library code merged into app.dispatch.DispatchRunnable uses it.
package profilesupport;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
