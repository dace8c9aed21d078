/*
 * Adds no behaviour of its own: its one constructor passes the context straight to
 * alert.PopupDialog.
 */
package app.dispatch;

import android.content.Context;

/**
 * The alert dialog that the app's dialog builder (app.common.DialogBuilder) creates (also named alert.PopupDialog).
 */
public class PromptDialog extends alert.PopupDialog {
    public PromptDialog(Context context) {
        super(context);
    }
}
