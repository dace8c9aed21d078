/*
 * Holds one screen's banner settings, which a banner manager reads before it places a banner: the
 * ad unit to load, the frame that receives the banner view, and optional switches. The
 * two-argument constructor is the plain case, with no large banner, no showing under limited ads
 * and no remote-config keys.
 */
package ads;

import android.widget.FrameLayout;

/**
 * Where and how a screen shows its banner: the ad unit, the frame that holds it, whether a large
 * banner may be drawn, whether it is shown with limited ads, and the remote-config keys that turn
 * it off (enabledKey false) or keep it for new users only (newUsersOnlyKey true).
 */
public final class AdConfig {
    public final String adUnitId;
    public final FrameLayout container;
    public final boolean allowLargeBanner;
    public final boolean showWhenLimited;
    public final String enabledKey;
    public final String newUsersOnlyKey;

    public AdConfig(String adUnitId, FrameLayout container) {
        this(adUnitId, container, false, false, null, null);
    }

    public AdConfig(String adUnitId, FrameLayout container, boolean allowLargeBanner, boolean showWhenLimited,
                    String enabledKey, String newUsersOnlyKey) {
        this.adUnitId = adUnitId;
        this.container = container;
        this.allowLargeBanner = allowLargeBanner;
        this.showWhenLimited = showWhenLimited;
        this.enabledKey = enabledKey;
        this.newUsersOnlyKey = newUsersOnlyKey;
    }
}
