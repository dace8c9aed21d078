// Stands for androidx.core.content.ContextCompat (checkSelfPermission) under the name the videos
// code uses.
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
