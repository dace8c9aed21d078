package app.vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * Vibrations of the recorder.
 */
object VibrationPatterns {
    /**
     * Half a second at the default strength, when a recording starts or stops.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun startStopEffect(): VibrationEffect =
        VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
}
