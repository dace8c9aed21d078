// Stands for Play Core asset delivery's IAssetModuleService proxy around a remote binder (not
// served here).
package t6;

import android.os.IBinder;

public class u_2 implements w_2 {
    private final IBinder remote;

    public u_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
