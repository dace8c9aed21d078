/*
 * Shows a toast and replaces the previous toast of the same kind, so rapid calls do not queue up a
 * row of toasts. The two kinds keep their last toast in separate static slots, so a toast of one
 * kind never cancels one of the other. run must execute on a thread with a Looper, such as the
 * main thread, because Toast.makeText needs one.
 */
package app.ui.helpers;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import toasts.MessageToastHolder;
import toasts.ToastHolder;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final String message;
    /**
     * Passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT (0) or
     * Toast.LENGTH_LONG (1).
     */
    public final int duration;

    /**
     * duration comes first in the argument list, kind second. kind 0 tracks
     * MessageToastHolder.lastToast, any other value ToastHolder.current.
     */
    public ToastRunnable(int duration, int kind, Context context, String message) {
        this.kind = kind;
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    // Cancels the previously shown toast before showing the new one.
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int duration = this.duration;
        String message = this.message;
        Context context = this.context;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(message, "$msg");
                Toast toast = MessageToastHolder.lastToast;
                if (toast != null) {
                    toast.cancel();
                }
                Toast toastMakeText = Toast.makeText(context, message, duration);
                // Stored before show so the next run can cancel this toast.
                MessageToastHolder.lastToast = toastMakeText;
                if (toastMakeText != null) {
                    toastMakeText.show();
                }
                break;
            // Same steps as kind 0, but using the ToastHolder.current slot.
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(message, "$msg");
                Toast toast2 = ToastHolder.current;
                if (toast2 != null) {
                    toast2.cancel();
                }
                Toast toastMakeText2 = Toast.makeText(context, message, duration);
                ToastHolder.current = toastMakeText2;
                if (toastMakeText2 != null) {
                    toastMakeText2.show();
                }
                break;
        }
    }
}
