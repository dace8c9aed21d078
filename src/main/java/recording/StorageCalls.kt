package recording

import android.content.Context
import app.storage.StorageUtils
import java.io.File

/*
 * StorageUtils as the recorder calls it.
 */

fun StorageUtils.Companion.formatFileSize2(context: Context, bytes: Long): String = formatBytes(context, bytes)

val StorageUtils.Companion.instanceC: StorageUtils
    get() = instance

fun StorageUtils.Companion.deleteFile(context: Context, file: File): Boolean = deleteDocumentFile(context, file)

fun StorageUtils.Companion.isHevcSupported(): Boolean = isHevcSupported

/**
 * The shared recording state, as the overlay reads it.
 */
fun VideoRecorder2.Companion.isRecordingActive(): Boolean = isRecordingActive
