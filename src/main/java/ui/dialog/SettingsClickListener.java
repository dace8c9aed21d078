/*
 * A shared dialog click listener that casts data according to action, so a mismatched pair fails
 * with ClassCastException on click. ErrorDialogFragment uses action 0 for its go-to-settings
 * button.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import intents.ActivityUtils;

import kotlin.jvm.internal.Ref;

/**
 * action 0 expects a Context and opens this app's details page in system settings. Any other
 * action expects Ref.IntRef and stores the clicked index in its field element.
 */
public final class SettingsClickListener
    implements DialogInterface.OnClickListener {
    public final int action;

    public final Object data;

    public SettingsClickListener(
        int action,
        Object data
    ) {
        this.action = action;
        this.data = data;
    }

    @Override
    public final void onClick(
        DialogInterface dialog,
        int which
    ) {
        switch (action) {
            case 0 -> {
                Context context = (Context) data;

                // The package URI is built from the context's own package name, so it always opens
                // this app's details page.
                Intent settingsIntent =
                    new Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            context.getPackageName(),
                            null
                        )
                    );
                // NEW_TASK allows starting from a context that is not an Activity. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the
                // recents list.
                settingsIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                        Intent.FLAG_ACTIVITY_NEW_TASK
                );
                PackageManager packageManager =
                    context.getPackageManager();

                // The intent starts only when the check passes; otherwise the click does nothing.
                if (ActivityUtils.isResolvable(
                        settingsIntent,
                        packageManager
                    )
                ) {
                    context.startActivity(
                        settingsIntent
                    );
                }
            }

            default -> {
                Ref.IntRef newCheckedItem =
                    (Ref.IntRef) data;

                // For list item clicks, which is the clicked position; the holder of this IntRef
                // reads element afterwards.
                newCheckedItem.element = which;
            }
        }
    }
}
