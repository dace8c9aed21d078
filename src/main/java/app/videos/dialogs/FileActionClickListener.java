/*
 * Handles the Watch and Share buttons of the video preview dialog, choosing the action by the kind
 * fixed at construction. Both actions go through the fragment's interaction listener, which is
 * cast to VideosActivity, and both do nothing while that listener is null. Watch hands the path to
 * the activity. Share turns the path into a content URI and offers it through a system chooser.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import androidx.documentfile.provider.TreeDocumentFile;

import java.io.File;

import app.storage.StorageUtils;
import kotlin.io.FilesKt;
import intents.ActivityUtils;

/**
 * Button handler for the preview dialog. Kind 0 is the Watch button and any other kind is the
 * Share button, as wired in VideoPreviewDialog.onCreateDialog.
 */
public final class FileActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the action: 0 runs Watch, and every other value runs Share.
     */
    public final int kind;
    public final VideoPreviewDialog fragment;
    /**
     * Path of the previewed video, the same path the dialog read from its arguments.
     */
    public final String filePath;

    public FileActionClickListener(VideoPreviewDialog videoPreviewDialog, String filePath, int kind) {
        this.kind = kind;
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
    }

    /**
     * The which argument is not read, so the action depends only on kind.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String filePath = this.filePath;
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(videoPreviewDialog, "this$0");
                Intrinsics.checkNotNullParameter(filePath, "$filepath");
                // With no listener attached the click does nothing. The listener is set only in
                // VideoPreviewDialog.onAttach, and it is cast straight to VideosActivity.
                PreviewInteractionListener previewListener = videoPreviewDialog.interactionListener;
                if (previewListener != null) {
                    ((VideosActivity) previewListener).openVideoFile(filePath);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(videoPreviewDialog, "this$0");
                Intrinsics.checkNotNullParameter(filePath, "$filepath");
                PreviewInteractionListener previewListener2 = videoPreviewDialog.interactionListener;
                if (previewListener2 != null) {
                    VideosActivity activity = (VideosActivity) previewListener2;
                    Uri shareUri;
                    File file = new File(filePath);
                    StorageUtils storageUtils = StorageUtils.uriResolver;
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    // First tries StorageUtils.getUri with the application context; a null result
                    // falls through to the document-file lookup below.
                    Uri uri = storageUtils.getUri(applicationContext, file, null);
                    if (uri == null) {
                        // Fallback for files reachable only through a document tree; when neither
                        // lookup yields a URI, the click ends with nothing shared.
                        TreeDocumentFile documentFile = StorageUtils.getDocumentFile(activity, file);
                        shareUri = documentFile != null ? documentFile.uri : null;
                        if (shareUri == null) {
                            return;
                        }
                    } else {
                        shareUri = uri;
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // The MIME type comes from the file extension, so a .mp4 file is sent as
                    // video/mp4; an extension the platform does not know gives a null type.
                    shareIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file)));
                    // The receiving app may read the shared content URI.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", file.getName());
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                    PackageManager packageManager = activity.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
                    // The chooser is started only when ActivityUtils.isIntentResolvable reports
                    // true, so with no share target the click ends with no error and no feedback.
                    if (ActivityUtils.isIntentResolvable(shareIntent, packageManager)) {
                        // The file name serves as the chooser title, and above it also serves as
                        // the subject extra.
                        activity.startActivity(Intent.createChooser(shareIntent, file.getName()));
                    }
                }
                return;
        }
    }
}
