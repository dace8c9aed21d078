// Stands for a library marker interface (no members called): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package u2;

public interface d_2 {
}
