// Stands for androidx.core.os.BundleKt (bundleOf) under the name the code uses.
package bundles;

import android.os.Bundle;

import base.ModeState;

public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle of(ModeState... pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = pairs[i].toPair();
        }
        return androidx.core.os.BundleKt.bundleOf(real);
    }
}
