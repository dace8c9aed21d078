/*
 * Stands for Firebase Remote Config's ConfigMetadataClient: a holds its SharedPreferences. Part of
 * the Remote Config replacement.
 */
package n8;

import android.content.Context;
import android.content.SharedPreferences;

public final class k_2 {
    public final SharedPreferences a;

    public k_2(Context context) {
        this.a = context.getSharedPreferences("frc_replacement_metadata", Context.MODE_PRIVATE);
    }
}
