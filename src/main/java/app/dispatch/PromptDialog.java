package app.dispatch;

import android.content.Context;

/**
 * The alert dialog that the app's dialog builder (am0) creates (also named alert.PopupDialog).
 */
public class PromptDialog extends alert.PopupDialog {
    public PromptDialog(Context context) {
        super(context);
    }
}
