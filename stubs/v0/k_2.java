// Stands for a DataStore marker interface (no members called): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package v0;

public interface k_2 {
}
