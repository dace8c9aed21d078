/*
 * Two static helpers that each take the current Activity: one builds the app-details intent
 * itself, and the other hands off to RecorderUtils.
 */
package launchers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.recorder.util.RecorderUtils;

/**
 * Opens the system settings screens that the recording screen's dialogs point to.
 */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    // The app's details page, where its permissions are granted.
    public static void openAppSettings(Activity activity) {
        // The package URI names this app, so the settings screen opens on this app's own page
        // rather than on the list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // The "display over other apps" page of this app.
    public static void openOverlaySettings(Activity activity) {
        RecorderUtils.Companion.requestOverlayPermission(activity);
    }
}
