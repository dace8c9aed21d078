// Stands for a runnable inside the Google Mobile Ads SDK (not served here) that runs update number
// kind on its owner (kind 15: StreamVolumeManager's volume update).
package com.google.android.gms.internal.ads;

public class UpdateRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public UpdateRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
