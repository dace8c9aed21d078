// Stands for an unidentified library function interface: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package x2;

public interface z_2 {
    y_2 i(d0_2 d0);
}
