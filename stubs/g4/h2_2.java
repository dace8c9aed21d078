// Stands for the Google Mobile Ads SDK's background initialisation task (not served here): it
// initialises the settings manager.
package g4;

import android.content.Context;

public class h2_2 implements Runnable {
    public final k2_2 manager;
    public final Context context;
    public final int kind;

    public h2_2(k2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.f(context);
    }
}
