// Stands for Play Core asset delivery's IAssetModuleService (not served here).
package t6;

public interface w_2 extends android.os.IInterface {
}
