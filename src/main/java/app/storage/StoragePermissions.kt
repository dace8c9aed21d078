/*
 * Picks the storage permission names once, when the object is first loaded, from the running API
 * level: media-read permissions from 33 on, the older storage permissions below. storagePermission
 * holds the same value as STORAGE_PERMISSION under a second name.
 */
package app.storage

import android.os.Build

/**
 * The storage permissions that the recording folders need: the same values as the permission
 * screen's PermissionManager constants, kept here so that the storage helpers don't depend on the UI.
 */
object StoragePermissions {
    // From API 33 the broad storage permissions give way to the media ones.
    @JvmField
    val STORAGE_PERMISSION =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_VIDEO" else "android.permission.WRITE_EXTERNAL_STORAGE"

    @JvmField
    val storagePermission = STORAGE_PERMISSION

    // The photos permission that is asked for besides the videos one on API 33+.
    @JvmField
    val extraStoragePermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
}
