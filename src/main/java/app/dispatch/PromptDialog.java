package app.dispatch;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The alert dialog that the app's dialog builder (am0) creates.
 */
public class PromptDialog extends AlertDialog {
    public PromptDialog(Context context) {
        super(context);
    }
}
