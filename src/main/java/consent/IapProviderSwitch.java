/*
 * A lookup table for switching on IapProvider: it is indexed by ordinal and holds 1 for Google and
 * 0 for any unmapped provider.
 */
package consent;

import iap.IapProvider;

/**
 * Maps each IapProvider ordinal to its branch in ActionTask (1 = Google Play Billing).
 */
public final class IapProviderSwitch {
    public static final int[] $SwitchMap$iap$IapProvider = new int[IapProvider.values().length];

    static {
        $SwitchMap$iap$IapProvider[IapProvider.Google.ordinal()] = 1;
    }

    private IapProviderSwitch() {
    }
}
