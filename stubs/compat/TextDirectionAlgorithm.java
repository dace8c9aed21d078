// Stands for androidx.core TextDirectionHeuristicsCompat's direction algorithm (checkRtl): one of the library interfaces that the shrinker merged into
// app.storage.StorageUtils.
package compat;

public interface TextDirectionAlgorithm {
    int h(CharSequence text, int count);
}
