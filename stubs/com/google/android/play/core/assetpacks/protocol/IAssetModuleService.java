// Stands for Play Core asset delivery's IAssetModuleService (not served here).
package com.google.android.play.core.assetpacks.protocol;

public interface IAssetModuleService extends android.os.IInterface {
}
