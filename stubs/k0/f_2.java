// Stands for androidx.core TextDirectionHeuristicsCompat's direction algorithm (checkRtl): one of the library interfaces that the shrinker merged into app.storage.StorageUtils
// (the shrunk name that its class header uses).
package k0;

public interface f_2 {
    int h(CharSequence text, int count);
}
