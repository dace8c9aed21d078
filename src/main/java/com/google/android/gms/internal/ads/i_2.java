package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

/**
 * App code, not the ads SDK: the shrinker merged the app's companion objects (RecActivity,
 * VideosActivity, PowerService's starter, SettingsFragment, VideoDeleteDialog) into this one class
 * and picked the role by kind. Callers hold them under this type; a screen's companion overrides
 * the members of its role (RecActivity.RecCompanion).
 */
public class i_2 {
    public final int kind;

    public i_2(int kind, int unused) {
        this.kind = kind;
    }

    // Whether the companion's screen is in front.
    public boolean isInForeground() {
        return false;
    }

    public boolean isOpen() {
        return isInForeground();
    }

    public boolean o() {
        return isInForeground();
    }

    // Called when another screen comes to the front: clears the screen's foreground flag.
    public void p() {
    }

    // PowerService's starter: starts the timer service.
    public void g(Context context) {
    }

    // PowerService's starter: asks the timer service to stop.
    public void s(Context context) {
    }

    // Intent that opens the companion's screen.
    public Intent j(Context context) {
        return null;
    }

    // The fragment tag of the companion's screen (SettingsFragment, VideoDeleteDialog).
    public String l() {
        return null;
    }

    // SettingsFragment's companion: the preference whose key is the string resId.
    public static androidx.preference.Preference m(androidx.preference.PreferenceFragmentCompat fragment, int resId) {
        return fragment.findPreference(fragment.getString(resId));
    }
}
