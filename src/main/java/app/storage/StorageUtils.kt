/*
 * Collects the storage, media and notification helpers of a background video recorder, most of
 * them as companion functions. Storage roots come from getStorageRoots; getRecordingFolders builds
 * on them, and getSafUri, getDocumentFile and hasWritableRecordingFolder build on the recording
 * folders. A folder tree URI is stored by saveTreeUri under "tree_uri_" plus the folder path.
 * getDocumentFile, canWriteSafFolder and hasTreeUriPermission read it back later, so a folder must
 * be picked and saved before document access can succeed. The instance methods resolve
 * FileProvider or MediaStore URIs and delete media, and the companion reaches getUri through the
 * uriResolver instance. The class also implements many small interfaces: a bitmap pool that keeps
 * nothing, logging checks, encoder registration, a preferences proto writer and reader, a text
 * direction scan and several factory callbacks.
 */
package app.storage

import android.app.ActivityManager
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Process
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import android.util.Range

import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.components.ComponentContainer
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import app.datastore.MessageBuilder
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException

import com.google.ads.mediation.admob.AdMobAdapter
import androidx.appcompat.app.AlertDialog
import app.common.Api31Impl
import com.google.android.gms.internal.ads.AdClientUtils
import com.google.android.gms.internal.play_billing.l2_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.quadelix.backgroundvideorecorder.R

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.internal.ads.AdRequestParcel
import com.google.android.gms.internal.ads.InternalAdRequest
import com.google.android.gms.internal.ads.MaxAdContentRatings
import com.google.android.gms.internal.ads.MobileAdsSettingManager

import androidx.documentfile.provider.TreeDocumentFile

import androidx.lifecycle.lifecycleScope

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.StringCharacterIterator
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

import com.google.android.datatransport.cct.internal.ClientInfo

import com.google.android.play.core.assetpacks.PlayCoreLogger

import com.google.android.play.core.assetpacks.protocol.IAssetModuleService

import app.datastore.InitializerApi
import app.datastore.SerializerOutputStream

import x2.g0_2
import x2.y_2

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import intents.resolvable

import app.settings.AppSettings
import camera.CameraHelper
import app.ui.helpers.LockedFileScanCallback
import app.ui.helpers.ScanCompletedListener
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.koin.core.logger.Level
import androidx.datastore.core.CorruptionException
import com.google.android.datatransport.cct.internal.BatchedLogRequest
import com.google.android.datatransport.cct.internal.LogRequest
import com.google.android.datatransport.cct.internal.AndroidClientInfo
import com.google.android.datatransport.cct.internal.LogEvent
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo
import transport.cct.AutoValue_BatchedLogRequest
import transport.cct.AutoValue_LogRequest
import transport.cct.AutoValue_ClientInfo
import transport.cct.AutoValue_AndroidClientInfo
import transport.cct.AutoValue_LogEvent
import transport.cct.AutoValue_NetworkConnectionInfo
import transport.cct.BatchedLogRequestEncoder
import transport.cct.LogRequestEncoder
import transport.cct.ClientInfoEncoder
import transport.cct.AndroidClientInfoEncoder
import transport.cct.LogEventEncoder
import transport.cct.NetworkConnectionInfoEncoder
import app.datastore.PreferenceMap
import app.datastore.StringSet
import app.datastore.PreferenceValue
import app.datastore.MutablePreferences
import app.datastore.PreferenceKey
import app.datastore.PreferencesSerializerWhenMappings
import enums.ValueCaseOrdinals
import app.datastore.CodedOutputStream
import app.datastore.MigrationsRunner

/**
 * The class body declares no instance properties, so every instance behaves the same. The
 * interface methods near the end are mostly one-line delegations or empty bodies that keep no
 * state between calls.
 */
class StorageUtils : com.google.firebase.components.ComponentFactory<Any>, g7.f_2, ja.g_2, compat.TextDirectionAlgorithm, m5.d_2, Option.CacheKeyUpdater<Any>, o8.z_2, SupportSQLiteOpenHelper.Factory, com.google.android.play.core.tasks.OnFailureListener,
    w6.a_2, com.google.android.play.core.assetpacks.protocol.AsInterfaceFunction, BitmapPool, SuccessContinuation<Any?, Any?>, u2.d_2, v0.b_2, x2.z_2, v0.k_2 {

    companion object {
        @JvmField
        var sharedState: i2.i_2? = null

        @JvmField
        val instance = StorageUtils()

        @JvmField
        val defaultInstance = StorageUtils()

        /**
         * hasWritableRecordingFolder uses this instance to reach the instance method getUri from
         * companion code.
         */
        @JvmField
        val uriResolver = StorageUtils()

        @JvmField
        val sharedInstance = StorageUtils()

        @JvmField
        val commonInstance = StorageUtils()

        @JvmField
        val cacheSize = j6.e_2(24)

        @JvmField
        val mainInstance = StorageUtils()

        @JvmField
        val primaryInstance = StorageUtils()

        @JvmField
        val baseInstance = StorageUtils()

        @JvmField
        val globalInstance = StorageUtils()

        @JvmField
        val coreInstance = StorageUtils()

        @JvmField
        val rootInstance = StorageUtils()

        @JvmField
        val standardInstance = StorageUtils()

        @JvmField
        val plainInstance = StorageUtils()

        @JvmField
        val simpleInstance = StorageUtils()

        @JvmField
        val basicInstance = StorageUtils()

        @JvmField
        val generalInstance = StorageUtils()

        @JvmField
        val staticInstance = StorageUtils()

        @JvmField
        val singleInstance = StorageUtils()

        /**
         * Returns the storage root (from [getStorageRoots]) that contains [file], or [file] itself when none does.
         */
        @JvmStatic
        fun getStorageRootFor(context: Context, file: File): File =
            getStorageRoots(context).firstOrNull { file.absolutePath.startsWith(it.absolutePath) } ?: file

        /**
         * Lists the directories of the device's storage volumes. When they can't be read, the primary
         * external storage plus the roots of the external cache directories are returned.
         */
        @JvmStatic
        fun getStorageRoots(context: Context): ArrayList<File> {
            // 1. Try to get the storage volume directories first.
            try {
                // Only a SecurityException from the volume query is caught below; in that case the
                // code goes on to the fallback list instead of failing.
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // storageVolumes lists the primary volume and any removable ones. Each is turned
                // into a path string, and volumes with no path are dropped by mapNotNull.
                val volumes = storageManager.storageVolumes
                val realSdCards = volumes.mapNotNull { volume ->
                    when {
                        // From API 30, StorageVolume.getDirectory is public and returns null for a
                        // volume that is not mounted. Older releases only have the hidden getPath,
                        // which is reached by reflection.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            volume.directory?.absolutePath
                        }
                        else -> {
                            try {
                                // A missing method or a failed invoke is printed and mapped to
                                // null, so only that volume is dropped and the rest of the list is
                                // kept.
                                val getPathMethod = StorageVolume::class.java.getMethod("getPath")
                                getPathMethod.invoke(volume) as String
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                }.map { File(it) }
                    .filter { it.isDirectory }

                // Only paths that exist as directories remain. If none remain, the method falls
                // through to the fallback, so the returned list always holds at least the primary
                // external directory.
                if (realSdCards.isNotEmpty()) {
                    return ArrayList(realSdCards)
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }

            // 2. Fallback to external storage + external cache dirs
            val storageRoots = ArrayList<File>()
            // The primary shared storage directory is always the first entry of the fallback list.
            val primaryExternal = Environment.getExternalStorageDirectory()
            storageRoots.add(primaryExternal)

            // externalCacheDirs has one entry per volume, and unavailable volumes show up as null
            // entries, which are dropped. A cache dir whose path contains the primary path lies on
            // primary storage and is skipped.
            context.externalCacheDirs?.filterNotNull()?.forEach { dir ->
                // Only add if it's NOT on the primary storage
                if (!dir.absolutePath.contains(primaryExternal.absolutePath)) {
                    // The part of the path before "Android" becomes the root. For example,
                    // /storage/1234-5678/Android/data/pkg/cache gives /storage/1234-5678/, with a
                    // trailing slash.
                    dir.absolutePath.split("Android")
                        .firstOrNull()
                        ?.let { basePath ->
                            val root = File(basePath)
                            storageRoots.add(root)
                        }
                }
            }

            return storageRoots
        }

        /**
         * Builds the list of recording folders: the `BackgroundVideoRecorder` folders in DCIM (and Movies unless
         * [legacy]) plus the app's media directories. Folders on the emulated storage come first. In [legacy] mode
         * the `Photos` subfolders are returned instead.
         */
        @JvmStatic
        fun getRecordingFolders(context: Context, legacy: Boolean): ArrayList<File> {
            // The roots are read once and used twice: for the per-root DCIM and Movies folders,
            // and for the media directory check below.
            val storageRoots = getStorageRoots(context)
            var recFolders = ArrayList<File>()

            // The API threshold depends on legacy: API 29 in legacy mode, API 30 otherwise. Below
            // it, only the primary public DCIM and Movies folders are used. For example, on API 29
            // with legacy false, the else branch runs.
            if (Build.VERSION.SDK_INT >= if (legacy) Build.VERSION_CODES.Q else Build.VERSION_CODES.R) {
                // One DCIM/BackgroundVideoRecorder folder is added per storage root, in the order
                // getStorageRoots returned them.
                for (recDir in storageRoots) {
                    recFolders.add(
                        File(
                            File(
                                recDir,
                                Environment.DIRECTORY_DCIM
                            ), "BackgroundVideoRecorder"
                        )
                    )
                }
                // And the movies dir
                if (!legacy) {
                    // The Movies folders are appended after all the DCIM folders, so the list
                    // holds every DCIM folder first, then every Movies folder, before the
                    // emulated-first sort below.
                    for (recDir in storageRoots) {
                        recFolders.add(
                            File(
                                File(
                                    recDir,
                                    Environment.DIRECTORY_MOVIES
                                ), "BackgroundVideoRecorder"
                            )
                        )
                    }
                }
            } else {
                // On this path, secondary volumes get no DCIM or Movies folder. They can only
                // appear through the media directories added further down.
                recFolders.add(
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        ), "BackgroundVideoRecorder"
                    )
                )
                // And the movies dir
                if (!legacy) recFolders.add(
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_MOVIES
                        ), "BackgroundVideoRecorder"
                    )
                )
            }
            // Try to include media directories on external storages on the device:
            val possibleOrigins = context.externalMediaDirs.filterNotNull()
                .filter { it.canWrite() || it.mkdirs() }
            // possibleOrigins holds the app's media dirs that are writable or could be created.
            // The filter's mkdirs call creates any that are missing as a side effect.
            val origins = possibleOrigins.toMutableList()
            // Each root that no usable media dir lies under gets a constructed
            // Android/media/<package> path, which may not exist. Example: roots
            // /storage/emulated/0 and /storage/1234-5678, with a usable media dir only on the
            // first, add /storage/1234-5678/Android/media/<package>.
            for (r in storageRoots) {
                if (origins.none { it.absolutePath.startsWith(r.absolutePath) })
                    origins.add(File(r, "Android/media/${context.packageName}"))
            }

            // Only non-empty media directories are added here:
            if (Build.VERSION.SDK_INT >= if (legacy) Build.VERSION_CODES.Q else Build.VERSION_CODES.R) {
                // Above the threshold, legacy mode adds no media directories at all. Normal mode
                // adds only those with at least one entry. A null listFiles, for a missing or
                // unreadable dir, counts as zero.
                if (!legacy) recFolders.addAll(origins.filter {
                    (it.listFiles()?.size ?: 0) > 0
                })
            } else {
                // Below the threshold every origin is added, including constructed paths that may
                // not exist yet.
                recFolders.addAll(origins)
            }

            // partition keeps the original order inside each group, so only the
            // emulated/non-emulated split changes. For example, [sd DCIM, emulated DCIM, sd
            // Movies] becomes [emulated DCIM, sd DCIM, sd Movies].
            recFolders = ArrayList(recFolders.run {
                val p = partition { it.absolutePath.contains("emulated") }
                p.first + p.second
            })

            // The Photos mapping runs after the sort, so legacy results keep the emulated-first
            // order.
            if (legacy) {
                // Photos are kept in a subfolder of each recording folder
                recFolders = recFolders.map { File(it, "Photos") }.toCollection(ArrayList())
            }

            // A new list is built on each call, so callers may change it freely.
            return recFolders
        }

        /**
         * Checks that the picked tree matches recordingFolder, then stores it and takes a
         * persistable grant. Returns false without storing anything when there is no result or the
         * folder is wrong.
         */
        @JvmStatic
        fun saveTreeUri(
            context: Context,
            data: Intent?,
            recordingFolder: File
        ): Boolean {
            // A cancelled picker gives a null intent or null data; this returns false without
            // showing a dialog.
            val uri = data?.data ?: return false
            // lastPathSegment is decoded, so a tree URI ending in
            // primary%3ADCIM%2FBackgroundVideoRecorder gives primary:DCIM/BackgroundVideoRecorder.
            // getSafUri builds the same segment for the expected folder. When getSafUri returns
            // null, the two segments differ and the dialog is shown.
            if (uri.lastPathSegment != getSafUri(context, recordingFolder)?.lastPathSegment) {
                AlertDialog.Builder(context).apply {
                    setMessage(R.string.msg_dlg_incorrect_folder_path)
                    setPositiveButton(android.R.string.ok, null)
                }.show()

                return false
            }

            // The key uses recordingFolder's absolute path. getDocumentFile looks it up with paths
            // from getRecordingFolders(context, false), so only folders saved with exactly those
            // paths are found there.
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("tree_uri_${recordingFolder.absolutePath}", uri.toString())
                .apply()

            // The preference is written before the grant is taken. The grant is persisted so
            // access through the stored URI survives a restart.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            return true
        }

        /**
         * Formats a duration given in milliseconds as minutes, or as hours from one hour on.
         * @param context the context used to resolve the strings
         * @param duration the duration in milliseconds
         * @return the formatted value with its unit
         */
        @JvmStatic
        fun formatDuration(context: Context, duration: String): String {
            // duration must be a decimal integer that fits in an Int number of milliseconds;
            // otherwise toInt throws NumberFormatException.
            val durationInt = duration.toInt()
            // Below one hour the value is shown in whole minutes, truncated. For example, "150000"
            // gives 2, not 2.5.
            val hoursDuration = if (durationInt < 3600000) {
                val quantity = context.getString(R.string.format_minutes)
                Pair(durationInt / 60_000, quantity)
            } else {
                val quantity =
                    context.resources.getQuantityString(R.plurals.plurals_hours, durationInt / 3600000)
                Pair(durationInt / 3600000, quantity)
            }
            // ph_space_2s joins the number and its unit into the returned text.
            return context.getString(R.string.ph_space_2s, hoursDuration.first.toString(), hoursDuration.second)
        }

        /**
         * Builds the external storage documents URI of [path] for the storage access framework.
         */
        @JvmStatic
        fun getSafUri(context: Context, path: File): Uri? {
            // When path lies under no storage root, ancestor is path itself. dir then becomes
            // empty, and the URI names only a volume id.
            val ancestor = getStorageRootFor(context, path)

            // Build the document URI of the external storage provider
            val uuid = if (path.absolutePath.contains("emulated")) "primary"
            else ancestor.absolutePath.split('/').lastOrNull() ?: return null

            // Example: /storage/emulated/0/DCIM/BackgroundVideoRecorder with root
            // /storage/emulated/0 gives dir /DCIM/BackgroundVideoRecorder. The first slash becomes
            // %3A and the rest become %2F, which gives
            // document/primary%3ADCIM%2FBackgroundVideoRecorder.
            val dir = path.absolutePath.replace(ancestor.absolutePath, "")
            val uri = "content://com.android.externalstorage.documents/document/$uuid" +
                    dir.replaceFirst("/", "%3A").replace("/", "%2F")
            return Uri.parse(uri)
        }

        /**
         * Starts at the tree saved for the enclosing recording folder and walks down to file one
         * name at a time. Returns null when no tree is stored, a name is not found, or anything
         * throws.
         */
        @JvmStatic
        fun getDocumentFile(
            context: Context,
            file: File
        ): TreeDocumentFile? {
            return try {
                // Find the recording folder that contains the file
                val roots = getRecordingFolders(context, false).map { it.absolutePath }
                val root = roots.find { file.absolutePath.startsWith(it) }
                if (root == null) {
                    null
                } else {
                    // The stored tree is looked up under the same "tree_uri_" plus path key that
                    // saveTreeUri wrote.
                    val tree = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("tree_uri_$root", null)
                    if (tree != null) {
                        val treeUri = Uri.parse(tree)
                        // The starting document is the root of the granted tree. It is built from
                        // the tree's own document id and has no parent.
                        val treeDocumentFile = TreeDocumentFile(
                            null as TreeDocumentFile?, context, DocumentsContract.buildDocumentUriUsingTree(
                                treeUri,
                                DocumentsContract.getTreeDocumentId(treeUri)
                            )
                        )
                        // Example: root /storage/1234-5678/DCIM/BackgroundVideoRecorder and file
                        // .../Videos/a.mp4 give ["Videos", "a.mp4"], which are looked up in that
                        // order.
                        val dirs = file.absolutePath.replace(
                            root + "/",
                            ""
                        ).split("/").toTypedArray()
                        var start: TreeDocumentFile? = treeDocumentFile
                        // findFile searches the children of the current document, so the cost
                        // grows with depth and folder size. The first name that is not found makes
                        // the whole method return null.
                        for (name in dirs) {
                            start = start?.findFile(name)
                                ?: return null
                        }
                        start
                    } else {
                        null
                    }
                }
            } catch (e: Throwable) {
                // Any failure means there is no document file
                null
            }
        }

        /**
         * Checks the first file of each `Videos` folder outside the app's own folders.
         * @return `true` as soon as such a file can't be written directly, through the saved tree or through
         * a granted URI permission; `false` otherwise or on error.
         */
        @JvmStatic
        fun hasWritableRecordingFolder(context: Context): Boolean {
            try {
                // Only folders whose path lacks the package name are checked, each through its
                // Videos subfolder.
                val requiredParents = getRecordingFolders(context, false)
                    .filter { isOutsideOwnPackage(context, it) }
                    .map { File(it, "Videos") }
                if (requiredParents.isEmpty()) {
                    return false
                }
                for (dir in requiredParents) {
                    // Only the first entry of each Videos folder is tested. Empty, missing or
                    // unreadable folders are skipped, so if no file exists anywhere the result is
                    // false.
                    val checkFile = dir.listFiles()?.firstOrNull() ?: continue
                    // A null callback means getUri never starts a media scan here; it only
                    // resolves a FileProvider or MediaStore URI.
                    val uri = uriResolver.getUri(
                        context, checkFile, null
                    )
                    val uriPermissionGranted =
                        uri?.let { hasUriPermission(context, it) } ?: false
                    // Any one of three routes counts as writable: direct file access, the saved
                    // document tree, or a granted URI permission. true is returned at the first
                    // file where all three fail.
                    if (!checkFile.canWrite() && !canWriteSafFolder(context, checkFile) && !uriPermissionGranted) {
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                // Any exception gives the same false as finding no unwritable file.
                return false
            }
        }

        @JvmStatic
        fun getAudioBitrates(
            context: Context,
            cameraIdx: String,
            capabilities: MediaCodecInfo.AudioCapabilities?
        ): ArrayList<Int> {
            // Without codec capabilities, the range runs from 1 to the camera's maximum bitrate.
            // When that is also unknown, Int.MAX_VALUE is used, which keeps every resource entry.
            val aBitrates: Range<Int> = capabilities?.bitrateRange
                ?: Range(1, CameraHelper.getMaxBitrate(cameraIdx, true) ?: Int.MAX_VALUE)

            // Resource entries inside the inclusive range are kept in resource order. For example,
            // range 8000..320000 with entries 64000, 128000 and 512000 keeps 64000 and 128000.
            return context.resources.getIntArray(R.array.audio_bitrate_entry_values).filter {
                it >= aBitrates.lower && it <= aBitrates.upper
            }.toCollection(ArrayList())
        }

        @JvmStatic
        val audioCapabilities: MediaCodecInfo.AudioCapabilities?
            get() = runCatching {
                // The codec list is queried again on each access of this property. The first codec
                // in list order that names AAC is used; when there is none, first throws and the
                // result is null after the trace is printed.
                MediaCodecList(MediaCodecList.ALL_CODECS)
                    .codecInfos
                    .first { codec ->
                        codec.supportedTypes
                            .any { type ->
                                type.equals(MediaFormat.MIMETYPE_AUDIO_AAC, ignoreCase = true)
                            }
                    }
                    .getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC)
                    .audioCapabilities
            }.onFailure { it.printStackTrace() }.getOrNull()

        /**
         * Returns the folder size: with [isAll] the sizes of all files are counted recursively, otherwise only
         * the files directly in the folder. When the folder can't be read, the size is queried from the MediaStore
         * (if the storage permission is granted) and the second value is `true`.
         */
        @JvmStatic
        fun getFolderSize(context: Context, dir: File, isAll: Boolean): Pair<Long, Boolean> {
            return try {
                // A missing folder gives 0 with the flag false. So does a null listFiles result;
                // only a thrown exception leads to the MediaStore fallback.
                val size = if (dir.exists()) {
                    val files = dir.listFiles()
                    if (files == null) {
                        0L
                    } else if (isAll) {
                        // Subfolders are measured by recursion with isAll still true, and only the
                        // size is used. A nested call catches its own exceptions, so a fallback
                        // happens at the deepest failing folder, and its true flag does not reach
                        // the caller.
                        files.sumOf { file: File ->
                            if (file.isDirectory) getFolderSize(
                                context,
                                file,
                                isAll
                            ).first
                            else file.length()
                        }
                    } else {
                        // Without isAll, length() is added for subdirectories too. That value is
                        // not the size of their contents.
                        var sumLength: Long = 0
                        for (f in files) {
                            sumLength += f.length()
                        }
                        sumLength
                    }
                } else 0L
                Pair(size, false)
            } catch (e: Exception) {
                // Fall back to the MediaStore.
                val folderSize = if (hasPermission(
                        context,
                        StoragePermissions.STORAGE_PERMISSION
                    )
                ) getMediaStoreFolderSize(context, dir)
                else 0L
                // The fallback always returns true as the second value. It returns size 0 when the
                // storage permission is missing.
                Pair(folderSize, true)
            }
        }

        /**
         * Sums the sizes of the MediaStore files below [folder].
         */
        @JvmStatic
        fun getMediaStoreFolderSize(context: Context, folder: File): Long {
            // The LIKE prefix is built from the fully resolved canonical path, not from the path
            // as given.
            val root = getCanonicalFileSafe(folder).absolutePath
            var size = 0L

            var cursor: Cursor? = null
            try {
                val contentResolver = context.contentResolver
                // The pattern root/% matches every row whose stored path lies below root at any
                // depth, not only direct children.
                cursor = contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(MediaStore.Files.FileColumns.SIZE),
                    MediaStore.Files.FileColumns.DATA + " LIKE ?",
                    arrayOf("$root/%"),
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    var total = 0L
                    do {
                        // The column index is looked up on every row. A missing column gives -1,
                        // and that row adds nothing.
                        val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                        if (sizeColumn != -1) {
                            total += cursor.getLong(sizeColumn)
                        }
                    } while (cursor.moveToNext())
                    // size is set only after the whole loop. An exception partway through leaves
                    // it at 0, not a partial sum.
                    size = total
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The cursor is closed in finally, whether the query succeeded, failed or returned
                // no rows.
                cursor?.close()
            }
            return size
        }

        /**
         * Gets the available space on the storage of [folder], creating the folder if needed.
         *
         * @return available space in bytes, or -1 when it can't be determined
         */
        @JvmStatic
        fun getAvailableSpace(folder: File): Long {
            try {
                if (!folder.exists()) {
                    // The mkdirs result is ignored; the check below decides whether the folder can
                    // be measured.
                    folder.mkdirs()
                }
                // StatFs is only built for an existing, readable directory; any other case returns
                // -1.
                if (folder.exists() && folder.canRead() && folder.isDirectory) {
                    val stat = StatFs(folder.absolutePath)
                    // The free blocks available to the app times the block size gives bytes. For
                    // example, 1000 blocks of 4096 bytes gives 4,096,000.
                    return stat.availableBlocksLong * stat.blockSizeLong
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // -1 means both "could not create or read the folder" and "StatFs failed".
            return -1
        }

        @JvmStatic
        fun getLauncherPendingIntent(context: Context): PendingIntent {
            // The activity is named by class name, so the PendingIntent targets that activity
            // directly.
            val intent = Intent().setClassName(context, "com.quadelix.backgroundvideorecorder.ui.rec.RecActivity")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            return try {
                // FLAG_UPDATE_CURRENT with request code 0 makes a matching existing PendingIntent
                // take this intent's extras. FLAG_IMMUTABLE stops the receiver from filling in the
                // intent.
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } catch (e: Exception) {
                // If creating the explicit PendingIntent throws, the package's own launch intent
                // is used instead, with the same request code and flags.
                PendingIntent.getActivity(
                    context,
                    0,
                    context.packageManager.getLaunchIntentForPackage(context.packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        /**
         * Describes the scheduled recording: start day (or "every day"), start time and duration.
         */
        @JvmStatic
        fun getScheduleSummary(context: Context, prefsManager: AppSettings, singleLine: Boolean): String {
            // getTimerStartDate() is read as epoch milliseconds; the date and the time are both
            // formatted in the default locale's short style.
            val date = Date(prefsManager.getTimerStartDate())
            // singleLine chooses a comma-joined or line-broken template. When the schedule
            // repeats, the day is replaced by the every-day text, but the time is still taken from
            // the start date.
            return context.getString(
                if (singleLine) R.string.ph_comma_3s else R.string.ph_lined_3s,
                if (prefsManager.isTimerRepeat) context.getString(R.string.timer_auto_start_every_day_text)
                else DateFormat.getDateInstance(DateFormat.SHORT).format(date),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(date),
                formatDuration(context, prefsManager.getTimerDuration().toString())
            )
        }

        @JvmStatic
        fun canWriteSafFolder(context: Context, file: File): Boolean {
            // Returns false both when no saved tree covers the file and when the walk to it fails.
            val documentFile = getDocumentFile(context, file)
            if (documentFile != null) {
                return documentFile.canWrite()
            }
            return false
        }

        @JvmStatic
        fun hasTreeUriPermission(context: Context, recordingFolder: File): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Unlike getDocumentFile, the key is built straight from recordingFolder, so the
            // caller must pass the exact path used in saveTreeUri.
            val uri = prefs.getString("tree_uri_${recordingFolder.absolutePath}", null) ?: return false
            val treeUri = Uri.parse(uri)
            // Only the tree root is checked, not any particular file inside it.
            val treeDocumentFile = TreeDocumentFile(
                null as TreeDocumentFile?, context, DocumentsContract.buildDocumentUriUsingTree(
                    treeUri,
                    DocumentsContract.getTreeDocumentId(treeUri)
                )
            )
            return treeDocumentFile.canWrite()
        }

        @JvmStatic
        fun showOldVideosDialog(activity: AppCompatActivity) {
            AlertDialog.Builder(activity)
                .run {
                    setTitle(R.string.msg_dlg_found_old_videos_title)
                    setMessage(R.string.msg_dlg_found_old_videos_message)
                    setPositiveButton(R.string.close, null)
                    // setCancelable(false) ignores the back button, and
                    // setCanceledOnTouchOutside(false) on the shown dialog ignores outside taps,
                    // so only the close button dismisses it.
                    setCancelable(false)
                    show().setCanceledOnTouchOutside(false)
                }
        }

        /**
         * Checks whether the storage root of [folder] is one of the device's storage roots.
         *
         * @param context Activity or context
         * @param folder folder to be checked
         */
        @JvmStatic
        fun isInRecordingFolders(context: Context, folder: File): Boolean {
            return getStorageRoots(context).contains(getStorageRootFor(context, folder))
        }

        @JvmStatic
        fun isAppOpsAllowed(context: Context): Boolean {
            // Before API 29 the check is skipped and true is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // The camera app-op is checked for this app's uid and package;
                // unsafeCheckOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED
                // counts, so ignored, errored, default or foreground-only modes all give false.
                return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_CAMERA, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
            }
            return true
        }

        @JvmStatic
        fun isAppOpsAllowedOverlay(context: Context): Boolean {
            // Same pattern as isAppOpsAllowed, but this method checks the record-audio app-op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                return appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_RECORD_AUDIO,
                    Process.myUid(),
                    context.packageName
                ) == AppOpsManager.MODE_ALLOWED
            }
            return true
        }

        /**
         * The authority must match a FileProvider declared by the app whose paths cover file;
         * otherwise IllegalArgumentException is thrown, which getUri catches.
         */
        @JvmStatic
        fun getFileProviderUri(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, "com.quadelix.backgroundvideorecorder.fileprovider", file)

        @JvmStatic
        fun buildStorageLabels(
            context: Context,
            rootFolders: ArrayList<File>,
            withLeftSpace: Boolean
        ): ArrayList<String> =
            rootFolders.withIndex().mapTo(ArrayList()) { (_, root) ->
                val isInternal = root.absolutePath.contains("emulated")
                // Strip the /storage/... prefix from the displayed path.
                val prettyPath = root.absolutePath
                    .replaceFirst("/storage/emulated/.*?/".toRegex(), "/")
                    .replaceFirst("/storage/.*?/".toRegex(), "/")
                    .replaceFirst("/storage", "")
                // Path examples: /storage/emulated/0/DCIM becomes /DCIM, /storage/1234-5678/DCIM
                // becomes /DCIM, and /storage/1234-5678 (no trailing slash) becomes /1234-5678.
                // freeSpace below is the unallocated byte count of the root's partition, which can
                // be larger than what getAvailableSpace reports.
                if (withLeftSpace) {
                    val formattedAvailableSpace = Formatter.formatFileSize(
                        context,
                        getStorageRootFor(context, root).freeSpace
                    )
                    // Both label styles are two lines: the storage name, with free space when
                    // requested, then the shortened path. Internal and external labels differ only
                    // in the name string.
                    if (isInternal) context.getString(
                        R.string.ph_lined_2s,
                        context.getString(
                            R.string.ph_space_2s,
                            context.getString(R.string.storage_phone),
                            "(${context.getString(R.string.rec_free_space_text)} $formattedAvailableSpace)"
                        ),
                        prettyPath
                    ) else context.getString(
                        R.string.ph_lined_2s,
                        context.getString(
                            R.string.ph_space_2s,
                            context.getString(R.string.storage_external_single),
                            "(${context.getString(R.string.rec_free_space_text)} $formattedAvailableSpace)"
                        ),
                        prettyPath
                    )
                } else if (isInternal) context.getString(R.string.ph_lined_2s, context.getString(R.string.storage_phone), prettyPath) else context.getString(
                    R.string.ph_lined_2s,
                    context.getString(R.string.storage_external_single),
                    prettyPath
                )
            }

        /**
         * Resolves the canonical file, repeating until the path no longer changes. Returns [file] on error.
         */
        @JvmStatic
        fun getCanonicalFileSafe(file: File): File {
            // An IOException returns the last file reached, so a failure partway through still
            // gives a usable path.
            val canonical = try {
                file.canonicalFile
            } catch (e: IOException) {
                return file
            }
            // The method recurses until resolving no longer changes the absolute path, which ends
            // any chain of links.
            if (canonical.absolutePath != file.absolutePath) {
                return getCanonicalFileSafe(canonical)
            }
            return canonical
        }

        @JvmStatic
        fun isScheduleActive(prefsManager: AppSettings) = with(prefsManager) {
            // All three conditions are needed: a nonzero duration, a nonzero start, and either a
            // start in the future or repeat on. For example, a one-off schedule starting at 10:00
            // is no longer active at 11:00.
            getTimerDuration() != 0L && getTimerStartDate() != 0L && (getTimerStartDate() > System.currentTimeMillis() || isTimerRepeat)
        }

        /**
         * Moves [file] into the `Locked` folder of [rootRecFolder] and, when a context is given, scans the old path.
         */
        @JvmStatic
        fun moveToLockedFolder(file: File, rootRecFolder: File, context: Context?): Boolean {
            // moved stays false unless renameTo succeeds, so any exception or early return reports
            // false.
            var moved = false
            try {
                if (!file.exists()) {
                    return false
                }
                // A file with no parent makes !! throw, which the catch turns into false.
                val parentFile = file.parentFile!!
                val lockedFolder = File(rootRecFolder, "Locked")
                if (!lockedFolder.exists()) {
                    lockedFolder.mkdirs()
                }
                val lockedFile = File(lockedFolder, file.name)
                // renameTo only moves within one filesystem; when it returns false, the file stays
                // where it was.
                moved = file.renameTo(lockedFile)
                if (moved && context != null) {
                    // The old path, which no longer exists after the move, is scanned. The
                    // callback is given the new file, its former parent folder and the recording
                    // root.
                    scanFile(context, file, LockedFileScanCallback(context, lockedFile, parentFile, rootRecFolder))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return moved
        }

        /**
         * Formats a byte count with binary prefixes, falling back to [Formatter.formatFileSize] on error.
         */
        @JvmStatic
        fun formatBytes(context: Context, bytes: Long): String {
            return try {
                // Long.MIN_VALUE has no positive counterpart, so abs would stay negative; it is
                // mapped to Long.MAX_VALUE instead.
                val absBytes = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
                if (absBytes < 1024L) {
                    // Values below 1024 keep their sign and raw count. For example, -300 gives
                    // "-300 B".
                    return "$bytes B"
                }
                // The iterator starts on 'K'. Each loop step below moves it to the next prefix.
                val prefixes = StringCharacterIterator("KMGTPE")
                var value = absBytes
                var shift = 40
                // shift runs 40, 30, 20, 10, 0, so the loop runs at most five times and the prefix
                // never goes past 'E'. Each step divides value by 1024 with a right shift.
                while (shift >= 0 && absBytes > 1152865209611504844L shr shift) {
                    value = value shr 10
                    prefixes.next()
                    shift -= 10
                }
                // value is unsigned until here, then the sign is put back. The last division by
                // 1024.0 gives the fractional part.
                value *= java.lang.Long.signum(bytes)
                val format = DecimalFormat("#.##")
                format.roundingMode = RoundingMode.HALF_UP
                // DecimalFormat with "#.##" and HALF_UP shows at most two decimals and drops
                // trailing zeros. Any exception falls back to the platform file size formatter.
                String.format("%s %cB", format.format(value / 1024.0), prefixes.current())
            } catch (e: Exception) {
                Formatter.formatFileSize(context, bytes)
            }
        }

        @JvmStatic
        fun scanFile(
            context: Context,
            outputFile: File,
            onScanned: ((Uri?) -> Unit)?
        ) {
            try {
                // A null MIME type lets the scanner infer the type from the file. The optional
                // callback is wrapped in ScanCompletedListener as given, even when it is null.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputFile.absolutePath),
                    null,
                    ScanCompletedListener(onScanned)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Shows the notification that the recording service could not start, opening the battery optimization
         * settings, the app details settings or the app itself.
         */
        @JvmStatic
        fun showServiceStartFailedNotification(context: Context) {
            // NEW_TASK is needed because the intent may start from a non-activity context.
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list.
            val settingsFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            val batteryIntent = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
            batteryIntent.flags = settingsFlags
            // intent ends up as the battery screen, the app details screen, or null. Null makes
            // the notification fall back to the launcher PendingIntent.
            var intent: Intent? = batteryIntent
            // The battery optimization screen is tried first, then the app details screen. If
            // resolvable rejects both, the notification opens the launcher intent.
            if (!batteryIntent.resolvable(context.packageManager)) {
                val detailsIntent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", context.packageName, null)
                )
                detailsIntent.flags = settingsFlags
                intent = if (detailsIntent.resolvable(context.packageManager)) detailsIntent else null
            }
            val title = context.getString(R.string.app_name)
            val text = context.getString(R.string.notification_could_not_start_recording_service)
            val pendingIntent = intent?.let {
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            // Every call posts with id 117, so a repeated failure replaces the existing
            // notification instead of adding a new one.
            showErrorNotification(context, title, text, pendingIntent ?: getLauncherPendingIntent(context), 117)
        }

        /**
         * Only the write grant is checked, for this process and the app's uid.
         */
        @JvmStatic
        fun hasUriPermission(context: Context, uri: Uri?): Boolean =
            context.checkUriPermission(
                uri,
                Process.myPid(),
                context.applicationInfo.uid,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun hasPermission(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        val isHevcSupported: Boolean
            get() = runCatching {
                // HEVC counts as supported only when a codec lists HEVC and accepts surface input.
                // firstOrNull gives false without throwing when there is no such codec; any other
                // failure also gives false.
                MediaCodecList(MediaCodecList.ALL_CODECS)
                    .codecInfos
                    .firstOrNull { codec ->
                        codec.supportedTypes
                            .any { type ->
                                type.equals(MediaFormat.MIMETYPE_VIDEO_HEVC, ignoreCase = true)
                            } && codec.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).colorFormats
                            .any { it == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface }
                    } != null
            }.onFailure { it.printStackTrace() }
                .getOrDefault(false)

        @JvmStatic
        fun launchFolderPicker(
            activity: AppCompatActivity,
            recordingFolder: File,
            activityResultLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // These are plain string extras for the system document picker; they do not change
            // what ACTION_OPEN_DOCUMENT_TREE returns.
            intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
            intent.putExtra("android.content.extra.FANCY", true)
            intent.putExtra("android.content.extra.SHOW_FILESIZE", true)

            // DocumentsContract.EXTRA_INITIAL_URI exists from API 26, so the start folder is only
            // suggested there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Optionally, specify a URI for the directory that should be opened in
                // the system file picker when it loads.
                getSafUri(activity, recordingFolder)?.let {
                    intent.putExtra(
                        DocumentsContract.EXTRA_INITIAL_URI,
                        it
                    )
                }
            }
            // launchWhenResumed holds the launch until the activity is resumed and drops it if the
            // lifecycle is destroyed first.
            activity.lifecycleScope.launchWhenResumed { activityResultLauncher.launch(intent) }
        }

        @JvmStatic
        fun formatTime(
            duration: Long,
            isLessThanOneMinute: Boolean = false,
            isLessThanOneHour: Boolean = false
        ): String = with(TimeUnit.MILLISECONDS) {
            // hours are not capped, so 30 hours print as 30.
            val hours = toHours(duration)
            val minutes = toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
            // minutes and seconds are the remainders after removing whole hours and whole minutes.
            // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, printed as
            // "01:02:05".
            val seconds = toSeconds(duration) - TimeUnit.MINUTES.toSeconds(toMinutes(duration))

            // isLessThanOneMinute is checked first and wins if both flags are set. For the example
            // above, the flags give "05" and "02:05"; larger parts are simply dropped.
            // Locale.ENGLISH keeps the digits ASCII.
            when {
                isLessThanOneMinute -> String.format(Locale.ENGLISH, "%02d", seconds)
                isLessThanOneHour -> String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                else -> String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
            }
        }

        /**
         * Converts an ad request into its parcel form.
         */
        @JvmStatic
        fun createAdRequestParcel(context: Context, request: InternalAdRequest): AdRequestParcel {
            // A missing date becomes -1 in the parcel.
            val birthday: Date? = request.a
            val birthdayTime = birthday?.time ?: -1L
            val gender = request.c
            val keywordSet = request.d
            // An empty keyword set becomes null; otherwise an unmodifiable copy is used, so later
            // changes to the request do not reach the parcel.
            val keywords = if (!keywordSet.isEmpty()) Collections.unmodifiableList(ArrayList(keywordSet)) else null
            val requestConfiguration = MobileAdsSettingManager.getInstance().requestConfiguration as RequestConfiguration
            val deviceId = AdClientUtils.l(context)
            // The device counts as a test device when its id is in either the request's list or
            // the global configuration's list.
            val isTestDevice = request.g.contains(deviceId) || ArrayList(requestConfiguration.testDeviceIds).contains(deviceId)
            val adapterExtras = request.e.getBundle(AdMobAdapter::class.java.name)
            val applicationContext = context.applicationContext
            var requestAgent: String? = null
            if (applicationContext != null) {
                var packageName: String? = applicationContext.packageName
                val stackTrace = Thread.currentThread().stackTrace
                // Find the class that called loadAd
                var index = 0
                // Stack traces run from the innermost frame outward, so the frame after the loadAd
                // frame is its caller. The loop stops one short of the end so that index + 1 is
                // always valid.
                while (index + 1 < stackTrace.size) {
                    val element = stackTrace[index]
                    val className = element.className
                    if ("loadAd".equals(element.methodName, ignoreCase = true) &&
                        (AdClientUtils.c.equals(className, ignoreCase = true) ||
                                AdClientUtils.d.equals(className, ignoreCase = true) ||
                                AdClientUtils.e.equals(className, ignoreCase = true) ||
                                AdClientUtils.f.equals(className, ignoreCase = true) ||
                                AdClientUtils.g.equals(className, ignoreCase = true) ||
                                AdClientUtils.h.equals(className, ignoreCase = true))
                    ) {
                        // requestAgent becomes the class that called loadAd on one of the six
                        // listed classes.
                        requestAgent = stackTrace[index + 1].className
                        break
                    }
                    index++
                }
                if (packageName != null) {
                    // Keep at most the first three parts of the package name
                    val tokenizer = StringTokenizer(packageName, ".")
                    // The package name keeps at most its first three dot-separated parts. For
                    // example, a.b.c.d becomes a.b.c, while a.b stays a.b.
                    val builder = StringBuilder()
                    if (tokenizer.hasMoreElements()) {
                        builder.append(tokenizer.nextToken())
                        var remaining = 2
                        while (remaining > 0 && tokenizer.hasMoreElements()) {
                            builder.append(".")
                            builder.append(tokenizer.nextToken())
                            remaining--
                        }
                        packageName = builder.toString()
                    }
                    // The agent is dropped when none was found or when its class name contains the
                    // shortened package name, so calls from the app's own classes are not
                    // reported.
                    if (requestAgent == null || requestAgent.contains(packageName)) {
                        requestAgent = null
                    }
                } else {
                    // Without a package name no agent is kept. Without an application context,
                    // requestAgent simply stays null.
                    requestAgent = null
                }
            }
            val isDesignedForFamilies = request.j
            val configuration = MobileAdsSettingManager.getInstance().requestConfiguration as RequestConfiguration
            // The larger of the request's value and the global configuration's value is used.
            val tagForChildDirectedTreatment = Math.max(request.f, configuration.tagForChildDirectedTreatment)
            // The parcel gets whichever of null and the configured rating (or "" when none is set)
            // MaxAdContentRatings.COMPARATOR ranks higher.
            val maxAdContentRating = Collections.max(
                Arrays.asList<String?>(null, configuration.maxAdContentRating ?: ""),
                MaxAdContentRatings.COMPARATOR
            )
            val neighboringContentUrls = ArrayList(request.b)
            // The arguments are positional and must follow the AdRequestParcel constructor's
            // order; the fixed 8, false and null values fill the slots this request never sets.
            return AdRequestParcel(
                8, birthdayTime, adapterExtras, gender, keywords, isTestDevice, tagForChildDirectedTreatment,
                false, null, null, null, null, request.e, request.h,
                Collections.unmodifiableList(ArrayList(request.i)), null, requestAgent, isDesignedForFamilies,
                null, configuration.tagForUnderAgeOfConsent, maxAdContentRating, neighboringContentUrls, request.k, null
            )
        }

        @JvmStatic
        fun showErrorNotification(
            context: Context,
            title: String?,
            text: String?,
            contentIntent: PendingIntent?,
            notificationId: Int
        ) {
            // All error notifications share one "<package>.error" channel. Creating an existing
            // channel again keeps it and can only update its name.
            val channelId = "${context.packageName}.error"
            val sdkInt = Build.VERSION.SDK_INT
            // Notification channels exist from API 26. Below that, NotificationCompat ignores
            // channelId.
            if (sdkInt >= 26) {
                val channel = NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setContentTitle(title)
            builder.setContentText(text)
            builder.setSmallIcon(R.drawable.ic_videocam_24dp)
            builder.setContentIntent(contentIntent)
            builder.setPriority(1)
            builder.setCategory("status")
            builder.setVisibility(1)
            // Auto-cancel removes the notification once it is tapped, so the content intent fires
            // at most once per notification.
            builder.setAutoCancel(true)
            val style = NotificationCompat.BigTextStyle()
            // BigTextStyle shows the full text when expanded, while the collapsed view may cut it
            // short.
            style.bigText(text)
            builder.setStyle(style)
            // From API 33, posting needs the runtime notification permission. Without it nothing
            // is posted and nothing is reported to the caller.
            if (sdkInt < 33 || hasPermission(context, "android.permission.POST_NOTIFICATIONS")) {
                NotificationManagerCompat.from(context).notify(notificationId, builder.build())
            }
        }

        @JvmStatic
        fun deleteDocumentFile(context: Context, file: File): Boolean {
            var deleted = false
            val documentFile = try {
                // A null result (no saved tree, or a name not found) and a thrown lookup both
                // return false before anything is deleted.
                getDocumentFile(context, file) ?: return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            try {
                // The delete goes through the provider that owns the document, using the
                // document's own context.
                deleted = DocumentsContract.deleteDocument(
                    documentFile.context.contentResolver,
                    documentFile.uri
                )
            } catch (e: Exception) {
                // A failed deletion is reported as false
            }
            return deleted
        }

        @JvmStatic
        fun getVideoBitrates(
            cameraIdx: String,
            capabilities: MediaCodecInfo.VideoCapabilities?
        ): ArrayList<Int> {
            val maxCamBitrate = CameraHelper.getMaxBitrate(cameraIdx, false)
            // Without codec data, the range is 1 up to the camera's maximum, or 85,000,000 when
            // that is unknown.
            var availableBitrateRange = capabilities?.bitrateRange
            if (availableBitrateRange == null) {
                availableBitrateRange = Range(1, maxCamBitrate ?: 85_000_000)
            }

            // The standard list has 7 values from 300,000 to 900,000 in steps of 100,000, then 85
            // values from 1,000,000 to 85,000,000 in steps of 1,000,000: 92 values in ascending
            // order.
            val generalBitrates = (300_000..900_000 step 100_000).toList() +
                    (1_000_000..85_000_000 step 1_000_000).toList()

            val bitratesInRange = generalBitrates
                .filter { it in availableBitrateRange.lower..availableBitrateRange.upper }

            // When the range excludes every standard value, a finer list is tried. For example, a
            // codec range of 10,000..200,000 yields 10,000 and 110,000. The second part of that
            // list reaches Int.MAX_VALUE in million steps, so high ranges can yield far more than
            // 85 values.
            if (bitratesInRange.isEmpty()) {
                return (
                    (10_000..900_000 step 100_000).toList() +
                    (1_000_000..Int.MAX_VALUE step 1_000_000).toList()
                ).filter { it in availableBitrateRange.lower..availableBitrateRange.upper }
                    .toCollection(ArrayList())
            }

            // The result is in ascending order and holds only values inside the inclusive range.
            return bitratesInRange.toCollection(ArrayList())
        }

        /**
         * Returns the video capabilities of the first codec that supports HEVC ([isHevc]) or AVC with surface input,
         * or null when there is none or the lookup fails.
         * @see isHevcSupported
         */
        @JvmStatic
        fun getVideoCapabilities(isHevc: Boolean): MediaCodecInfo.VideoCapabilities? =
            runCatching {
                // The MIME type chosen here is used both to pick the codec and to read its
                // capabilities.
                val mimeType = when (isHevc) {
                    true -> MediaFormat.MIMETYPE_VIDEO_HEVC
                    else -> MediaFormat.MIMETYPE_VIDEO_AVC
                }
                // first throws when no codec matches; runCatching turns that into null after
                // printing the trace.
                val codecInfo = MediaCodecList(MediaCodecList.ALL_CODECS)
                    .codecInfos
                    .first { codec ->
                        codec.supportedTypes
                            .any { type ->
                                type.equals(mimeType, ignoreCase = true)
                            } && codec.getCapabilitiesForType(mimeType).colorFormats
                            .any { it == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface }
                    }
                codecInfo.getCapabilitiesForType(mimeType).videoCapabilities
                codecInfo.getCapabilitiesForType(mimeType).videoCapabilities
            }.onFailure { it.printStackTrace() }.getOrNull()

        @JvmStatic
        fun getSupportedSampleRates(
            cameraIdx: String,
            audioCapabilities: MediaCodecInfo.AudioCapabilities?
        ): List<Int> {
            // Codecs that only support a continuous range report null here instead of a list,
            // which selects the default rates below.
            val supportedSampleRates = audioCapabilities?.supportedSampleRates
            // The default rates are only used when the codec gives no discrete list.
            val sampleRates = supportedSampleRates ?: intArrayOf(
                16000, 22050, 24000, 32000, 44100, 48000
            )

            // Without codec data, limit the rates to the highest rate of the camera profiles
            if (supportedSampleRates == null) {
                // From API 31, the highest audio sample rate among the camera's high-quality
                // profiles is used. Earlier, the QUALITY_HIGH camcorder profile of the default
                // camera is used, and cameraIdx is ignored.
                val maxSampleRate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.getHighQualityProfiles(cameraIdx)?.audioProfiles
                        ?.maxBy { it.sampleRate }
                        ?.sampleRate
                } else {
                    CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)?.audioSampleRate
                }
                if (maxSampleRate != null) {
                    // Rates are limited to 16000 up to the camera maximum. For example, a maximum
                    // of 44100 gives 16000, 22050, 24000, 32000 and 44100. If the maximum is below
                    // 16000, the filter is empty and all defaults are returned.
                    return sampleRates.filter { rate ->
                        rate in 16000..maxSampleRate
                    }.ifEmpty { sampleRates.toList() }
                }
            }
            // Rates below 16000 are dropped unless that leaves nothing. For example, codec rates
            // [8000, 16000, 48000] give [16000, 48000], and [8000] stays [8000].
            return sampleRates
                .filter { it >= 16000 }
                .ifEmpty { sampleRates.toList() }
        }

        /**
         * Tells whether the folder path does not contain the app's package name.
         */
        @JvmStatic
        fun isOutsideOwnPackage(context: Context, folder: File): Boolean =
            !folder.absolutePath.contains(context.packageName)
    }

    // getUri for callers whose scan callback takes and returns any value.
    fun getUriOrScan(context: Context, file: File, saveFile: ((Any?) -> Any?)?): Uri? =
        getUri(context, file, saveFile?.let { f -> { uri: Uri? -> f(uri); Unit } })

    /**
     * Returns a content URI for [file]: from the FileProvider when the file is in one of the app's media
     * directories, otherwise from the MediaStore. When no URI is found and [saveFile] is given, the file is scanned.
     */
    fun getUri(
        context: Context,
        file: File,
        saveFile: ((Uri?) -> Unit)?
    ): Uri? {
        // uri stays null when neither lookup finds the file; that null decides whether a scan is
        // started below.
        var uri: Uri? = null
        // File.startsWith compares whole path components, so /x/media2 does not count as being
        // under /x/media.
        val isWithinInternal = context.externalMediaDirs.filterNotNull().any { mediaDir ->
            file.startsWith(mediaDir)
        }
        if (isWithinInternal) {
            try {
                // The FileProvider throws IllegalArgumentException when none of its paths covers
                // the file, and the MediaStore lookup is tried instead.
                uri = getFileProviderUri(
                    context,
                    file
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                uri = getMediaStoreUri(
                    context,
                    file
                )
            }
        } else {
            uri = getMediaStoreUri(
                context,
                file
            )
        }
        // Ask the media scanner to index the file when no URI was found
        if (uri == null && saveFile != null) {
            // The scan result reaches saveFile asynchronously; this call still returns null.
            scanFile(
                context,
                file,
                saveFile
            )
        }

        return uri
    }

    fun getMediaStoreUri(context: Context, file: File): Uri? {
        return try {
            // Only a lowercase-compared "jpg" extension is looked up in the image collection;
            // every other extension is looked up among videos.
            val isImage = file.extension.lowercase(Locale.ENGLISH) == "jpg"
            val collection = if (isImage)
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // The selection matches the stored DATA path exactly. use closes the cursor, including
            // on the early return inside it.
            context.contentResolver.query(
                collection,
                arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DATA}=? ",
                arrayOf(file.absolutePath),
                null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // The content URI is the collection URI with the row id appended, for example
                    // .../video/media/42.
                    val idx = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    if (idx != -1) {
                        return Uri.withAppendedPath(
                            collection,
                            cursor.getInt(idx).toString()
                        )
                    }
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun deleteMediaFile(context: Context, file: File): Boolean {
        var deleted = false
        val uri = try {
            // A null callback means no media scan is started. Without a URI, nothing is deleted
            // and false is returned.
            getUri(context, file, null) ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            // The deletion counts only when the provider reports at least one deleted row; any
            // exception is also reported as false.
            if (context.contentResolver.delete(uri, null, null) > 0) {
                deleted = true
            }
        } catch (e: Exception) {
            // A failed deletion is reported as false
        }
        return deleted
    }

    /**
     * Tells whether a foreground service of [serviceClass] is running.
     *
     * @param context the application context
     * @param serviceClass the class of the service to look for
     * @return `true` if the service is running in the foreground, `false` otherwise
     * or in case of a security exception
     */
    @Suppress("DEPRECATION")
    @Synchronized
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        // @Synchronized locks on this instance only.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false
        try {
            // Only services whose class name equals serviceClass.name and that run in the
            // foreground count, so a started background service returns false.
            for (info in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == info.service.className && info.foreground) {
                    serviceRunning = true
                    break
                }
            }
        } catch (e: SecurityException) {
            // Treated as not running
        }
        return serviceRunning
    }

    suspend fun runMigrations(migrations: List<*>, api: InitializerApi) {
        // cleanUps starts empty and is passed to MigrationsRunner. Whatever it holds after
        // updateData returns is run here, in list order.
        val cleanUps = ArrayList<suspend () -> Unit>()
        // If updateData throws, the exception propagates and no clean-up runs.
        api.updateData(MigrationsRunner(migrations, cleanUps, null))
        var cleanUpFailure: Throwable? = null
        // Run every clean-up; the first failure is thrown with the later ones suppressed
        cleanUps.forEach { cleanUp ->
            try {
                cleanUp()
            } catch (e: Throwable) {
                // The first failure is kept and each later one is attached to it, so no clean-up
                // error is lost.
                if (cleanUpFailure == null) {
                    cleanUpFailure = e
                } else {
                    cleanUpFailure!!.addSuppressed(e)
                }
            }
        }
        // The clean-ups run only after api.updateData has returned, and all of them run even if some fail.
        // The first failure is thrown with the later ones attached as suppressed.
        cleanUpFailure?.let { throw it }
    }

    /**
     * Levels compare in their enum declaration order, so only levels declared at or after
     * Level.NONE pass.
     */
    fun isLogLevelEnabled(level: Level): Boolean = level >= Level.NONE

    fun logMessage(level: Level, msg: String) {
        // Messages are discarded
    }

    override fun clearMemory() {
    }

    fun logDebugMessage(msg: String) {
        logMessage(Level.DEBUG, msg)
    }

    fun logLazy(lazyMessage: () -> Any?) {
        val level = Level.DEBUG
        // lazyMessage is only invoked when the level check passes. Its result is cast to String,
        // which throws for any other type.
        if (isLogLevelEnabled(level)) {
            logMessage(level, lazyMessage() as String)
        }
    }

    /**
     * Levels 4 and above always pass. logWarning's 5 therefore always logs, while logVerbose's 2
     * and logDebug's 3 depend on Log.isLoggable for the tag.
     */
    fun isLoggable(level: Int): Boolean = 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)

    fun logVerbose(msg: String) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    fun logWarning(msg: String, e: Exception?) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", msg, e)
        }
    }

    fun logDebug(msg: String) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    fun configureEncoders(config: schema.EncoderConfig) {
        // config must really be a JsonDataEncoderBuilder; any other EncoderConfig makes the cast
        // throw.
        val builder = config as schema.JsonDataEncoderBuilder
        // Each encoder is registered twice, under the abstract type and under its AutoValue class,
        // so objects of either class have an encoder.
        builder.a(BatchedLogRequest::class.java, BatchedLogRequestEncoder.a)
        builder.a(AutoValue_BatchedLogRequest::class.java, BatchedLogRequestEncoder.a)
        builder.a(LogRequest::class.java, LogRequestEncoder.a)
        builder.a(AutoValue_LogRequest::class.java, LogRequestEncoder.a)
        builder.a(ClientInfo::class.java, ClientInfoEncoder.a)
        builder.a(AutoValue_ClientInfo::class.java, ClientInfoEncoder.a)
        builder.a(AndroidClientInfo::class.java, AndroidClientInfoEncoder.a)
        builder.a(AutoValue_AndroidClientInfo::class.java, AndroidClientInfoEncoder.a)
        builder.a(LogEvent::class.java, LogEventEncoder.a)
        builder.a(AutoValue_LogEvent::class.java, LogEventEncoder.a)
        builder.a(NetworkConnectionInfo::class.java, NetworkConnectionInfoEncoder.a)
        builder.a(AutoValue_NetworkConnectionInfo::class.java, NetworkConnectionInfoEncoder.a)
    }

    override fun trimMemory(i: Int) {
    }

    /**
     * The exception is inserted through %s, which uses its toString. The stack trace itself is not
     * passed to the logger.
     */
    override fun e(e: Exception) {
        val format = "Could not sync active asset packs. %s"
        PlayCoreLogger.e.b(5, String.format(format, e), arrayOfNulls<Any>(0))
    }

    @Throws(IOException::class)
    fun writePreferences(preferences: Any?, output: SerializerOutputStream) {
        // A value that is not MutablePreferences makes the cast throw ClassCastException before
        // anything is written.
        val preferencesMap = Collections.unmodifiableMap((preferences as MutablePreferences).a)
        val protoBuilder = PreferenceMap.m()
        for ((key, value) in preferencesMap) {
            // Every key must be a PreferenceKey; its stored name becomes the key of the proto map
            // entry.
            val name = (key as PreferenceKey).a
            val valueBuilder: MessageBuilder
            // The branch follows the boxed runtime type: 1 stored as an Int uses the Int branch
            // and 1L uses the Long branch. Any other type, such as a List, ends in the exception
            // below.
            when (value) {
                is Boolean -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.o(valueBuilder.t as PreferenceValue, value)
                }
                is Float -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.p(valueBuilder.t as PreferenceValue, value)
                }
                is Double -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.m(valueBuilder.t as PreferenceValue, value)
                }
                is Int -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.q(valueBuilder.t as PreferenceValue, value)
                }
                is Long -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.j(valueBuilder.t as PreferenceValue, value)
                }
                is String -> {
                    valueBuilder = PreferenceValue.A()
                    valueBuilder.c()
                    PreferenceValue.k(valueBuilder.t as PreferenceValue, value)
                }
                is Set<*> -> {
                    valueBuilder = PreferenceValue.A()
                    val setBuilder = StringSet.n()
                    setBuilder.c()
                    StringSet.k(setBuilder.t as StringSet, value as Iterable<*>)
                    valueBuilder.c()
                    PreferenceValue.l(valueBuilder.t as PreferenceValue, setBuilder)
                }
                else -> throw IllegalStateException(
                    "PreferencesSerializer does not support type: " + value!!.javaClass.name
                )
            }
            val protoValue = valueBuilder.a() as PreferenceValue
            protoBuilder.c()
            PreferenceMap.k(protoBuilder.t as PreferenceMap).put(name, protoValue)
        }
        val proto = protoBuilder.a() as PreferenceMap
        val serializedSize = proto.a()
        // The buffer is the computed value capped at 4096. For example, 300 stays 300 and 10,000
        // becomes 4096.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val codedOutput = CodedOutputStream(output, bufferSize)
        proto.c(codedOutput)
        if (codedOutput.h > 0) {
            codedOutput.e0()
        }
    }

    override fun f(s1: String, s2: String): String? {
        return null
    }

    fun readPreferences(input: FileInputStream): MutablePreferences {
        val preferencesProto: PreferenceMap = try {
            PreferenceMap.n(input)
        } catch (e: InvalidProtocolBufferException) {
            // Parse errors are rethrown as CorruptionException so callers see one exception type for corrupt
            // data.
            throw CorruptionException("Unable to parse preferences proto.", e)
        }
        val mutablePreferences = MutablePreferences(false)
        mutablePreferences.a()
        for ((name, value) in preferencesProto.l()) {
            val valueCase = value.z()
            val key: PreferenceKey
            val data: Any
            // Value case 0 maps to -1 and throws "Value case is null". Any other case goes through
            // ValueCaseOrdinals.ordinalOf and the mapping table to a branch from 1 to 8, and an
            // unexpected branch throws NoWhenBranchMatchedException.
            when (if (valueCase == 0) -1 else PreferencesSerializerWhenMappings.valueCaseBranches[ValueCaseOrdinals.ordinalOf(valueCase)]) {
                -1 -> throw CorruptionException("Value case is null.")
                1 -> {
                    key = PreferenceKey(name)
                    data = value.r()
                }
                2 -> {
                    key = PreferenceKey(name)
                    data = value.u()
                }
                3 -> {
                    key = PreferenceKey(name)
                    data = value.t()
                }
                4 -> {
                    key = PreferenceKey(name)
                    data = value.v()
                }
                5 -> {
                    key = PreferenceKey(name)
                    data = value.w()
                }
                6 -> {
                    key = PreferenceKey(name)
                    data = value.x()
                }
                7 -> {
                    key = PreferenceKey(name)
                    // The string set is copied into a Kotlin Set.
                    data = value.y().m().toSet()
                }
                8 -> throw CorruptionException("Value not set.")
                else -> throw NoWhenBranchMatchedException()
            }
            mutablePreferences.c(key, data)
        }

        val map = Collections.unmodifiableMap(mutablePreferences.a)
        // The result is a new MutablePreferences with true as its flag, over a LinkedHashMap copy
        // that keeps the entry order. The instance built above is not returned.
        return MutablePreferences(LinkedHashMap(map), true)
    }

    /**
     * Nothing is reused: each request allocates a new bitmap of the given size and config, and
     * getDirty behaves the same way.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    // Nothing is pooled: the pool has no size, and every bitmap put into it is recycled.
    override fun getMaxSize(): Long = 0L

    /**
     * The multiplier has no effect because nothing is ever stored.
     */
    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    /**
     * Nothing is added to the digest, so this option never changes a cache key.
     */
    override fun update(bs: ByteArray, o: Any, digest: MessageDigest) {
    }

    override fun d(i: Int): Int {
        return i
    }

    /**
     * Scans the first count characters from index 0 and stops at the first strong direction. It
     * returns 1 for left-to-right, embedding or override (0, 14, 15), 0 for right-to-left or
     * Arabic letters, embedding or override (1, 2, 16, 17), and 2 if none is found. text must hold
     * at least count characters.
     */
    override fun h(text: CharSequence, count: Int): Int {
        val end = count + 0
        var result = 2
        var i = 0
        // Example: "123abc" with count 6 keeps result 2 through the digits, which are not strong,
        // and stops at 'a' with 1.
        while (i < end && result == 2) {
            result = when (Character.getDirectionality(text[i]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i++
        }
        return result
    }

    /**
     * A bitmap is recycled as soon as it is put, so the caller must not use it afterwards.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun a(o: Any?): Any? = (o as l2_2).b()

    override fun i(d0: x2.d0_2): y_2 {
        return g0_2.a
    }

    /**
     * The component instance is built from the container by AnalyticsConnectorRegistrar's own
     * factory lambda.
     */
    override fun create(container: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * A bundle holding the "google.messenger" key becomes a null result; any other bundle, or
     * null, is returned unchanged in an already completed task.
     */
    override fun then(o: Any?): Task<Any?> {
        val bundle = o as Bundle?
        return Tasks.forResult(if (bundle != null && bundle.containsKey("google.messenger")) null else bundle)
    }

    /**
     * A new FrameworkSQLiteOpenHelperFactory is made on each call, and the configuration is passed
     * to it unchanged.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The factory builds FrameworkSQLiteOpenHelper (internal to the library) from these five fields.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    /**
     * A null binder gives a null service, without any lookup.
     */
    override fun q(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        // The descriptor string must match the one the service registered, or the local lookup
        // returns null and the proxy is used.
        val localInterface =
            binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
        // A local object is returned directly when it implements IAssetModuleService. Otherwise, for
        // example when the binder belongs to another process, it is wrapped in AssetModuleServiceProxy.
        return if (localInterface is IAssetModuleService) localInterface else com.google.android.play.core.assetpacks.protocol.AssetModuleServiceProxy(binder)
    }
}
