package app.dispatch;

import android.content.DialogInterface;

/**
 * What the app's dialog builder (am0) collects before it creates the dialog: icon, title, message,
 * buttons, whether it can be cancelled and what runs when it closes.
 */
public final class DialogParams {
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
    // Checked rows of a multi-choice list (CheckedItemAdapter).
    public boolean[] checkedItems;
}
