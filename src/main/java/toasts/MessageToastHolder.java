/*
 * A single static slot that holds at most one toast and is null until one is stored.
 */
package toasts;

import android.widget.Toast;

/**
 * The last toast of ToastRunnable's kind 0, so that the next one cancels it (the other kinds use
 * toasts.ToastHolder).
 */
public final class MessageToastHolder {
    public static Toast lastToast;

    private MessageToastHolder() {
    }
}
