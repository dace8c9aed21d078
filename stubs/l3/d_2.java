// Stands for Glide's Option.CacheKeyUpdater: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package l3;

import java.security.MessageDigest;

public interface d_2 {
    void g(byte[] keyBytes, Object value, MessageDigest digest);
}
