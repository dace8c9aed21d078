/*
 * Writes every message to Logcat under one tag: the log and debug forms at debug level, the error
 * forms at error level, and the Level forms at info or error. A null message is written as the
 * text "null".
 */
package logging

import android.util.Log
import org.koin.core.logger.Level

/**
 * The app's logger. Callers reach it as `AppLogger.log(...)`, `AppLogger.instance`,
 * `AppLogger.INSTANCE` and `AppLogger.tree`: all are this one object.
 */
object AppLogger {
    private const val TAG = "BackgroundVideoRecorder"

    @JvmField
    val instance: AppLogger = this

    @JvmField
    val tree: AppLogger = this

    fun log(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun log(throwable: Throwable) {
        // Writes the throwable's stack trace after its text.
        Log.d(TAG, throwable.toString(), throwable)
    }

    fun debug(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun logError(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    fun logError(throwable: Throwable, message: String?) {
        Log.e(TAG, message ?: "null", throwable)
    }

    fun error(throwable: Throwable, message: String?) {
        Log.e(TAG, message ?: "null", throwable)
    }

    // Level-aware forms, as the merged Koin scope code logs through this logger.
    fun isLoggable(level: Level): Boolean = level >= Level.INFO

    /**
     * Level compares by its declared order: ERROR and any later level go to Log.ERROR, and the
     * rest go to Log.INFO. isLoggable likewise passes only INFO and the levels after it.
     */
    fun log(level: Level, message: String?) {
        Log.println(if (level >= Level.ERROR) Log.ERROR else Log.INFO, TAG, message ?: "null")
    }
}
