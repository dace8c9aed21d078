/*
 * A plain mutable bag of dialog settings. The builder fills the fields one by one and reads them
 * when it creates the dialog. Nothing here checks, copies or clears a value, so a reused instance
 * keeps whatever was set before.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What the app's dialog builder (app.common.DialogBuilder) collects before it creates the dialog: icon, title, message,
 * buttons, a view or a single-choice list, whether it can be cancelled and what runs when it
 * closes. The same class is named app.dispatch.DialogParams by other callers (a subclass of this).
 */
public class DialogParams {
    public Context context;
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    /**
     * Dialogs can be cancelled unless a caller clears this flag.
     */
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
    // Checked rows of a multi-choice list (CheckedItemAdapter).
    public boolean[] checkedItems;
    // A single-choice list: its rows, the checked row and what a click on a row does.
    public CharSequence[] items;
    /**
     * -1 means that no row of the single-choice list starts checked.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemsListener;
    // A custom content view.
    public View view;
}
