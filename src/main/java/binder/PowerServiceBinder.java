/*
 * Binder that holds the PowerService instance, so a client in the same process can reach it
 * directly after binding.
 */
package binder;

import android.os.Binder;

import com.quadelix.backgroundvideorecorder.service.PowerService;

/**
 * Binder of PowerService: gives a bound client the running service.
 */
public final class PowerServiceBinder extends Binder {
    public final PowerService service;

    public PowerServiceBinder(PowerService service) {
        this.service = service;
    }
}
