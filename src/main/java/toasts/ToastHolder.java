/*
 * A single static field, null until a toast is stored; MainThreadTask kind 1 cancels whatever it
 * holds.
 */
package toasts;

import android.widget.Toast;

/**
 * The last toast shown by ToastRunnable for kinds other than 0 (kind 0: MessageToastHolder), so
 * that a new toast of a kind cancels the previous one of that kind.
 */
public final class ToastHolder {
    public static Toast current;

    private ToastHolder() {
    }
}
