// Stands for the Google Mobile Ads SDK's settings service interface (not served here): pushing the
// request configuration (N3), the init callback (Z0) and the adapter creator (l1) do nothing here.
package g4;

import android.os.RemoteException;

public class c1_2 {
    public void N3(v2_2 configuration) throws RemoteException {
    }

    public void Z0(j2_2 callback) throws RemoteException {
    }

    public void l1(com.google.android.gms.internal.ads.dl adapterCreator) throws RemoteException {
    }
}
