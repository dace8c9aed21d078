/*
 * Dispatches on kind when run: only kind 1 is handled, and any other kind throws
 * IllegalStateException on the thread that runs it.
 */
package tasks;

import android.widget.Toast;

import toasts.ToastHolder;

/**
 * Runnable posted to the main thread whose behaviour is chosen by kind. Kind 1 cancels the toast
 * last shown through ToastRunnable kind 1 (the donation dialog's "loading" message) once the list
 * is there.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                Toast toast = ToastHolder.current;
                // Null until a toast has been stored; after cancel, the field still holds the
                // cancelled toast.
                if (toast != null) {
                    toast.cancel();
                }
                return;
            default:
                throw new IllegalStateException("MainThreadTask kind " + kind);
        }
    }
}
