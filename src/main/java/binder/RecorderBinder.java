/*
 * Binder holding the RecorderService instance, so a bound client in the same process can call the
 * service directly.
 */
package binder;

import android.os.Binder;

import com.quadelix.backgroundvideorecorder.service.RecorderService;

/**
 * Binder of RecorderService: gives a bound client (RecorderServiceConnection) the running service.
 */
public final class RecorderBinder extends Binder {
    public final RecorderService service;

    public RecorderBinder(RecorderService service) {
        this.service = service;
    }
}
