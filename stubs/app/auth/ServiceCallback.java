// Stands for Play services' internal IGmsCallbacks.Stub, the binder that receives the broker's
// answer (an obfuscated class there), under the name app/auth/ServiceBrokerProxy uses.
package app.auth;

import android.os.Binder;

import com.google.android.gms.common.internal.IGmsCallbacks;

public abstract class ServiceCallback extends Binder implements IGmsCallbacks {
    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
