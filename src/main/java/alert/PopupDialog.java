/*
 * An AlertDialog with no behaviour of its own, so every dialog the builder creates shares one
 * type.
 */
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The alert dialog that the app's dialog builder (app.common.DialogBuilder) creates. Other callers name it
 * app.dispatch.PromptDialog (a subclass of this).
 */
public class PopupDialog extends AlertDialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
