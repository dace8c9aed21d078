// Stands for an unidentified library function returning null for two strings: one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package ja;

public interface g_2 {
    String f(String s1, String s2);
}
