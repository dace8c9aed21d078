/*
 * Passes a view long click on to one shared Listener along with a source id fixed at construction,
 * so one Listener can handle many views.
 */
package com.quadelix.backgroundvideorecorder.generated.callback;

/**
 * The long-click listener that the data-binding compiler generates for the app's layouts: it
 * forwards a long click with the id of its source to the binding and returns its answer.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // The Listener's boolean becomes the long-click result: true marks the long press as
        // consumed, false leaves it unhandled for the view.
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
