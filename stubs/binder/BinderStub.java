// Stands for Play services' internal binder-stub base, a Binder that is its own IInterface (an
// obfuscated class there), under the name app/auth/CertificatesApiStub uses. The constructor takes
// the interface descriptor and a kind the shrunk code passes as 0.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor, int kind) {
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
