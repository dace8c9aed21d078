/*
 * Single entry point for generated click listeners, which pass the callback id and the clicked
 * view.
 */
package callbacks;

import android.view.View;

/**
 * Receives the clicks of a binding's views through its generated click listener, with the id of
 * the view's callback.
 */
public interface ClickHandler {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
}
