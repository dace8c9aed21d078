// Stands for Play Core asset delivery's IAssetModuleService proxy around a remote binder (not
// served here).
package com.google.android.play.core.assetpacks.protocol;

import android.os.IBinder;

public class AssetModuleServiceProxy implements IAssetModuleService {
    private final IBinder remote;

    public AssetModuleServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
