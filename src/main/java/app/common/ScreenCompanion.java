/*
 * A base type whose methods return harmless defaults (false, null or nothing). A role's companion
 * overrides only what its screen needs, and a call meant for another role does nothing.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

/**
 * The companion objects of the app's screens (RecActivity, VideosActivity, PowerService's starter,
 * SettingsFragment, VideoDeleteDialog), one class whose role is picked by kind. Callers hold them
 * under this type; a screen's companion overrides the members of its role
 * (RecActivity.RecCompanion).
 */
public class ScreenCompanion {
    public final int kind;

    public ScreenCompanion(int kind, int unused) {
        this.kind = kind;
    }

    // Whether the companion's screen is in front.
    public boolean isInForeground() {
        // A companion that does not override this reports its screen as not in front.
        return false;
    }

    // Called when another screen comes to the front: clears the screen's foreground flag.
    public void clearForeground() {
    }

    // PowerService's starter: starts the timer service.
    public void start(Context context) {
    }

    // PowerService's starter: asks the timer service to stop.
    public void requestStop(Context context) {
    }

    // Intent that opens the companion's screen.
    public Intent newIntent(Context context) {
        // Null unless overridden, so a caller that starts an activity must hold a companion whose
        // role overrides this.
        return null;
    }

    // The fragment tag of the companion's screen (SettingsFragment, VideoDeleteDialog).
    public String fragmentTag() {
        return null;
    }

    // SettingsFragment's companion: the preference whose key is the string resId.
    public static androidx.preference.Preference findPreference(androidx.preference.PreferenceFragmentCompat fragment, int resId) {
        // Resolves the key string from resId, then looks it up; findPreference returns null when
        // the fragment has no preference with that key.
        return fragment.findPreference(fragment.getString(resId));
    }
}
