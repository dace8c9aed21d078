// Stands for Play Core's OnFailureListener (asset packs sync): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package q6;

public interface m_2 {
    void e(Exception e);
}
