// Stands for androidx.core:core-performance's DevicePerformance (not served here): the media
// performance class that the device declares (API 31+), 0 when it declares none.
package performance;

import android.os.Build;

public class MediaPerformance {
    public int getMediaPerformanceClass() {
        return Build.VERSION.SDK_INT >= 31 ? Build.VERSION.MEDIA_PERFORMANCE_CLASS : 0;
    }
}
