package recording

import app.settings.AppSettings
import java.io.File

/*
 * AppSettings as the Kotlin side of the recorder reads it: the storage folder with its default
 * arguments, and the stored day/night mode.
 */

/**
 * The recording folder (checkWritable asks for a writable one); photos use the two-argument form.
 */
fun AppSettings.getStorageFolder(checkWritable: Boolean = false): File =
    getStorageFolder(checkWritable, false)

/**
 * The stored day/night mode (ordinal of mode.DayNightMode).
 */
var AppSettings.videoDaynightMode: Int
    get() = prefVideoDayNightMode.getValue(this, AppSettings.properties[4])
    set(value) = prefVideoDayNightMode.setValue(this, AppSettings.properties[4], value)
