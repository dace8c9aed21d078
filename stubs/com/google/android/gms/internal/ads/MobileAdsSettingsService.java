// Stands for the Google Mobile Ads SDK's settings service interface (not served here): pushing the
// request configuration, the init callback and the adapter creator do nothing here.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class MobileAdsSettingsService {
    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
    }

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }
}
