// Stands for the ExoPlayer copy inside the Google Mobile Ads SDK (not served here): its
// StreamVolumeManager, whose handler (b) receives the volume-change update.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class StreamVolumeManager {
    public final Handler b = new Handler(Looper.getMainLooper());
}
