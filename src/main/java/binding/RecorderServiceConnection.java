/*
 * Service connection used once per launch. On connect it picks the intent to send and starts the
 * service with it. On every outcome it clears the shared serviceRunning flag and unbinds at most
 * once.
 */
package binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

import app.ui.helpers.RecorderServiceLauncher;

/**
 * Connection of the bind that RecorderServiceLauncher makes to create RecorderService. Once the
 * service is up, the start, widget-stop or plain intent is delivered as a (foreground) start, so
 * that onStartCommand runs and the service goes to the foreground; then the bind is dropped.
 * Whatever the outcome (connected, disconnected, binding died, null binding), the launcher's
 * serviceRunning flag is cleared so that later starts are not ignored.
 */
public final class RecorderServiceConnection implements ServiceConnection {
    public final Context context;
    public final boolean startRecording;
    public final boolean widgetStop;
    private boolean unbound;

    public RecorderServiceConnection(Context context, boolean startRecording, boolean widgetStop) {
        this.context = context;
        this.startRecording = startRecording;
        this.widgetStop = widgetStop;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Context context = this.context;
        Intent intent;
        // startRecording wins when both flags are set; with neither flag, a plain intent for
        // RecorderService is sent.
        if (this.startRecording) {
            intent = RecorderServiceLauncher.createStartRecordingIntent(context);
        } else if (this.widgetStop) {
            intent = RecorderServiceLauncher.createWidgetStopIntent(context);
        } else {
            intent = new Intent(context, RecorderService.class);
        }
        RecorderServiceLauncher.startServiceSafely(context, intent);
        // The bind is released right after the start request; a started service keeps running
        // after its last client unbinds.
        finish();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        finish();
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        finish();
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        finish();
    }

    private void finish() {
        // Cleared before the unbind check, so this runs on every callback, even ones that arrive
        // after the unbind.
        RecorderService.serviceRunning.set(false);
        if (unbound) return;
        // Set before unbinding so that a second callback never unbinds again, which would throw
        // because the connection is no longer registered.
        unbound = true;
        try {
            this.context.unbindService(this);
        } catch (Exception e) {
            // A failed unbind is only printed; the flag has already been cleared.
            e.printStackTrace();
        }
    }
}
