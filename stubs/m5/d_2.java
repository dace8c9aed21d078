// Stands for an unidentified identity function on ints: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package m5;

public interface d_2 {
    int d(int i);
}
