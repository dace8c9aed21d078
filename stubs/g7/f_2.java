// Stands for an internal Play Billing mapping function: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package g7;

public interface f_2 {
    Object a(Object o);
}
