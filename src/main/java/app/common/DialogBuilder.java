/*
 * Collects dialog settings in a DialogParams and builds a PromptDialog from them in create. The
 * setters can be called in any order, and only the last value of each field counts. Resource
 * setters resolve their text through the context when called. create copies only the fields that
 * are set, meaning non-null text, a non-zero icon, a view or an item list, and then always applies
 * cancelable and the dismiss listener.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.dispatch.DialogParams;
import app.dispatch.PromptDialog;

/**
 * The app's alert dialog builder. The setters fill params (a DialogParams, also set directly by
 * callers); create makes the dialog.
 */
public class DialogBuilder {
    public final Context context;
    /**
     * Held as Object and reached through dialogParams(), which casts it back. It is created with
     * the builder and never replaced, so every setter writes into the same instance.
     */
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
        // The params get the context before any setter runs.
        dialogParams().context = context;
    }

    private DialogParams dialogParams() {
        return (DialogParams) this.params;
    }

    // Title from a resource.
    public DialogBuilder setTitle(int titleId) {
        // getText keeps styled text; an unknown id throws Resources.NotFoundException.
        dialogParams().title = this.context.getText(titleId);
        return this;
    }

    // Title as text.
    public DialogBuilder setTitle(CharSequence title) {
        dialogParams().title = title;
        return this;
    }

    // Message from a resource.
    public DialogBuilder setMessage(int messageId) {
        dialogParams().message = this.context.getText(messageId);
        return this;
    }

    // Positive button.
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Calling this again replaces both the text and the listener of the button.
        dialogParams().positiveText = this.context.getText(textId);
        dialogParams().positiveListener = listener;
        return this;
    }

    // Negative button.
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        dialogParams().negativeText = this.context.getText(textId);
        dialogParams().negativeListener = listener;
        return this;
    }

    // Single-choice list: rows, the checked row, and the listener called with the clicked row.
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        dialogParams().items = items;
        // A negative checkedItem leaves every row unchecked in create.
        dialogParams().checkedItem = checkedItem;
        dialogParams().itemsListener = listener;
        return this;
    }

    // Custom content view.
    public DialogBuilder setView(View view) {
        dialogParams().view = view;
        return this;
    }

    // Creates the dialog and shows it.
    public PromptDialog show() {
        PromptDialog dialog = create();
        dialog.show();
        return dialog;
    }

    // Creates the dialog from the collected parameters.
    public PromptDialog create() {
        DialogParams params = dialogParams();
        PromptDialog dialog = new PromptDialog(this.context);
        // The builder has no icon or neutral setter, so these fields are set only by callers
        // writing params directly; an iconId of 0 means no icon.
        if (params.iconId != 0) {
            dialog.setIcon(params.iconId);
        }
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        if (params.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        }
        // If both a custom view and an item list are set, setView is called twice and the list is
        // set last.
        if (params.view != null) {
            dialog.setView(params.view);
        }
        if (params.items != null) {
            // A single-choice list: the row click goes to the listener with the row's index.
            final DialogInterface.OnClickListener itemsListener = params.itemsListener;
            android.widget.ListView list = new android.widget.ListView(this.context);
            list.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new android.widget.ArrayAdapter<CharSequence>(this.context,
                    android.R.layout.simple_list_item_single_choice, params.items));
            if (params.checkedItem >= 0) {
                // Example: checkedItem 2 with three rows checks the third row in the list's own
                // choice state.
                list.setItemChecked(params.checkedItem, true);
            }
            list.setOnItemClickListener((parent, row, position, id) -> {
                if (itemsListener != null) {
                    // The dialog is passed as the DialogInterface, and nothing dismisses it here,
                    // so a listener that should close the dialog on a pick must dismiss it itself.
                    itemsListener.onClick(dialog, position);
                }
            });
            dialog.setView(list);
        }
        // Applied on every create, even when never set, so the DialogParams defaults take effect.
        dialog.setCancelable(params.cancelable);
        dialog.setOnDismissListener(params.onDismissListener);
        return dialog;
    }
}
