package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.dispatch.DialogParams;
import app.dispatch.PromptDialog;

/**
 * App code, not the ads SDK: the app's alert dialog builder, which the shrinker placed in this
 * package. The setters fill u (a DialogParams, also set directly by callers); g creates the dialog.
 */
public class am0 {
    public final Context context;
    public final Object u = new DialogParams();

    public am0(Context context) {
        this.context = context;
        params().context = context;
    }

    private DialogParams params() {
        return (DialogParams) this.u;
    }

    // Title from a resource.
    public am0 t(int titleId) {
        params().title = this.context.getText(titleId);
        return this;
    }

    // Title as text.
    public am0 u(CharSequence title) {
        params().title = title;
        return this;
    }

    // Message from a resource.
    public am0 n(int messageId) {
        params().message = this.context.getText(messageId);
        return this;
    }

    // Positive button.
    public am0 q(int textId, DialogInterface.OnClickListener listener) {
        params().positiveText = this.context.getText(textId);
        params().positiveListener = listener;
        return this;
    }

    // Negative button.
    public am0 p(int textId, DialogInterface.OnClickListener listener) {
        params().negativeText = this.context.getText(textId);
        params().negativeListener = listener;
        return this;
    }

    // Single-choice list: rows, the checked row, and the listener called with the clicked row.
    public am0 s(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params().items = items;
        params().checkedItem = checkedItem;
        params().itemsListener = listener;
        return this;
    }

    // Custom content view.
    public am0 v(View view) {
        params().view = view;
        return this;
    }

    // Creates the dialog and shows it.
    public PromptDialog w() {
        PromptDialog dialog = g();
        dialog.show();
        return dialog;
    }

    // Creates the dialog from the collected parameters.
    public PromptDialog g() {
        DialogParams params = params();
        PromptDialog dialog = new PromptDialog(this.context);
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
                list.setItemChecked(params.checkedItem, true);
            }
            list.setOnItemClickListener((parent, row, position, id) -> {
                if (itemsListener != null) {
                    itemsListener.onClick(dialog, position);
                }
            });
            dialog.setView(list);
        }
        dialog.setCancelable(params.cancelable);
        dialog.setOnDismissListener(params.onDismissListener);
        return dialog;
    }
}
