// Stands for Glide's BitmapPool (adapter without pooling): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package r2;

import android.graphics.Bitmap;

public interface j_2 {
    Bitmap j(int width, int height, Bitmap.Config config);

    Bitmap b(int width, int height, Bitmap.Config config);

    void c(Bitmap bitmap);

    void n();

    void l(int level);
}
