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
    public final int duration;

    /**
     * duration comes first in the argument list, kind second. kind 0 tracks
     * MessageToastHolder.lastToast, any other value ToastHolder.current.
     */
    public ToastRunnable(int i, int i2, Context context, String str) {
        this.kind = i2;
        this.context = context;
        this.message = str;
        this.duration = i;
    }

    // Cancels the previously shown toast before showing the new one.
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.duration;
        String str = this.message;
        Context context = this.context;
        // Each kind keeps its own last toast, so a toast of one kind never cancels one of the
        // other.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str, "$msg");
                Toast toast = MessageToastHolder.lastToast;
                if (toast != null) {
                    toast.cancel();
                }
                // duration goes straight to Toast.makeText, so it must be LENGTH_SHORT or
                // LENGTH_LONG. This needs a thread with a Looper.
                Toast toastMakeText = Toast.makeText(context, str, i2);
                MessageToastHolder.lastToast = toastMakeText;
                if (toastMakeText != null) {
                    toastMakeText.show();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str, "$msg");
                Toast toast2 = ToastHolder.current;
                if (toast2 != null) {
                    toast2.cancel();
                }
                Toast toastMakeText2 = Toast.makeText(context, str, i2);
                ToastHolder.current = toastMakeText2;
                if (toastMakeText2 != null) {
                    toastMakeText2.show();
                }
                break;
        }
    }
}
