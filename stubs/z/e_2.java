// Stands for androidx.core.content.ContextCompat under its shrunk name: a = checkSelfPermission.
package z;

import android.content.Context;

public final class e_2 {
    private e_2() {
    }

    public static int a(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
