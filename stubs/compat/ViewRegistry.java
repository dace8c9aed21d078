// Stands for androidx.core's ViewCompat under the name widget/MaterialButtonHelper uses: views is its
// static map of views (sViewPropertyAnimatorMap, private in the served class), read only to load
// the class.
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }
}
