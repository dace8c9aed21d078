/*
 * Adapts a View click to the binding's ClickHandler, passing mSourceId so one handler can tell
 * which bound view was clicked.
 */
package com.quadelix.sdk.generated.callback;

import callbacks.ClickHandler;

/**
 * The click listener that the data-binding compiler generates for the monetisation module's
 * layouts: it forwards a click with the id of its source to the binding.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final ClickHandler mListener;
    /**
     * This id is fixed at construction and passed unchanged with every click.
     */
    final int mSourceId;

    public OnClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
