/*
 * Dialog fragment showing a video's thumbnail with Watch, Share, Lock and Cancel actions.
 * onCreateDialog reads the file path and recording folder root from the arguments, inflates a
 * data-bound preview layout, stores it in binding and wires every listener to this fragment. The
 * host activity, which onAttach requires to implement PreviewInteractionListener, receives open
 * requests through that listener. Thumbnail loading waits for the dialog's show event, by which
 * point binding has been assigned.
 */
package app.videos.dialogs;


import com.quadelix.backgroundvideorecorder.BR;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;

import alert.DialogParams;
import alert.PopupDialog;
import app.binding.VideoFileBaseBinding;
import app.binding.VideoFileBinding;
import app.ui.helpers.RecorderServiceLauncher;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public final class VideoPreviewDialog extends DialogFragment {
    public static final RecorderServiceLauncher Companion = new RecorderServiceLauncher(6, 0);
    public static final String TAG = VideoPreviewDialog.class.getName();
    public static final String ARG_TITLE_KEY = TAG.concat(".ARG_TITLE");
    public static final String ARG_MESSAGE_KEY = TAG.concat(".ARG_MESSAGE");
    public static final String ARG_FILEPATH_KEY = TAG.concat(".ARG_FILEPATH");
    public static final String ARG_REC_FOLDER_ROOT_PATH_KEY = TAG.concat(".ARG_REC_FOLDER_ROOT_PATH");
    /**
     * Set once in onCreateDialog; the listener tasks read it later and throw an
     * uninitialized-property error if it is still null.
     */
    public VideoFileBaseBinding binding;
    /**
     * Assigned in onAttach; the click handlers skip their activity calls while it is null.
     */
    public PreviewInteractionListener interactionListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String string;
        // Read the video path and the recording folder root path from the arguments
        BaseBundle bundle = getArguments();
        String filepath = bundle != null ? bundle.getString(ARG_FILEPATH_KEY) : null;
        // Both arguments are required: a missing file path or folder path throws
        // NullPointerException before anything is inflated.
        Intrinsics.checkNotNull(filepath);

        BaseBundle bundle2 = getArguments();
        String recFolderPath = bundle2 != null ? bundle2.getString(ARG_REC_FOLDER_ROOT_PATH_KEY) : null;
        Intrinsics.checkNotNull(recFolderPath);
        File recFolder = new File(recFolderPath);

        // Inflate the dialog preview layout
        LayoutInflater layoutInflater = getLayoutInflater();
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        // Inflated without a parent because the root becomes the dialog's custom view below.
        VideoFileBaseBinding inflated = (VideoFileBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.layout_video_file_preview, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, null, false)");
        VideoFileBinding videoFileBinding = (VideoFileBinding) inflated;
        videoFileBinding.filepath = filepath;
        // Each bound property has its own dirty bit, set while holding the binding's lock. The bit
        // set here goes with filepath, and the one set below goes with locked; requestRebind then
        // schedules the views to pick up the change.
        synchronized (videoFileBinding) {
            videoFileBinding.dirtyFlags |= 2L;
        }
        videoFileBinding.notifyPropertyChanged(BR.filepath);
        videoFileBinding.requestRebind();

        // Files with the jpg extension are shown as locked
        String fileExtension = FilesKt.getExtension(new File(filepath));
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Locale.ENGLISH keeps the lowercasing independent of the device language. So "clip.JPG"
        // gives "jpg" and is shown as locked, while "clip.mp4" is not.
        String lowerCase = fileExtension.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        videoFileBinding.locked = Intrinsics.areEqual(lowerCase, "jpg");
        synchronized (videoFileBinding) {
            videoFileBinding.dirtyFlags |= 1L;
        }
        videoFileBinding.notifyPropertyChanged(BR.locked);
        videoFileBinding.requestRebind();

        this.binding = inflated;

        // Clicking the preview opens the video
        inflated.getRoot().setOnClickListener(new PreviewClickListener(this, 0, filepath));

        // The lock button asks for confirmation before locking the file
        VideoFileBaseBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding2.lockButton.setOnClickListener(new LockFileClickListener(this, filepath, recFolder));

        // Build a dialog containing the preview elements
        DialogBuilder builder = new DialogBuilder(requireContext());
        BaseBundle bundle3 = getArguments();
        // Same title formatting as the delete dialog; for example, "12m 5s" becomes "12:5s" and
        // then "12:5".
        builder.setTitle((bundle3 == null || (string = bundle3.getString(ARG_TITLE_KEY)) == null)
                ? null : StringsKt.replace(Pattern.compile("h |m ").matcher(string).replaceAll(":"), "s", "", false));
        DialogParams params = (DialogParams) builder.params;
        params.positiveText = getString(R.string.videos_file_item_watch);
        // Watch and Share use one listener class, told apart by kind 0 and 1. Unlike
        // WatchFileTask, the Watch button's handler does not call dismiss itself.
        params.positiveListener = new FileActionClickListener(this, filepath, 0);
        DialogParams params2 = (DialogParams) builder.params;
        params2.negativeText = getString(R.string.videos_file_item_share);
        params2.negativeListener = new FileActionClickListener(this, filepath, 1);
        DialogParams params3 = (DialogParams) builder.params;
        params3.neutralText = params3.context.getText(android.R.string.cancel);
        params3.neutralListener = new NoOpDialogClickListener(0);

        VideoFileBaseBinding vidViewBinding = this.binding;
        if (vidViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The whole preview layout, including the lock button, becomes the dialog body.
        builder.setView(vidViewBinding.getRoot());
        PopupDialog alertDialog = builder.create();

        // The image request is made from the dialog's show event, not during onCreateDialog.
        alertDialog.setOnShowListener(new PreviewShowListener(alertDialog, this, filepath));
        return alertDialog;
    }

    @Override
    public final void onAttach(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            // A host that does not implement the listener makes attachment fail with a plain
            // Exception, rethrown through sneakyThrow.
            if (!(context instanceof PreviewInteractionListener)) {
                throw new Exception("InteractionListener implementation is needed");
            }
            this.interactionListener = (PreviewInteractionListener) context;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
