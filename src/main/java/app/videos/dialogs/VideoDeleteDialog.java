/*
 * Confirmation dialog for deleting selected videos, given a title, a message, a list position and
 * file paths through its arguments. OK is handled by MultiActionClickListener with kind 2 and the
 * arguments, while Cancel does nothing. Work on the list goes through the host activity, which
 * must implement DeleteInteractionListener and is cast to VideosActivity. When the dialog is
 * destroyed without a pending refresh, removeVideos runs unconfirmed and only redraws the row at
 * the stored position.
 */
package app.videos.dialogs;


import androidx.fragment.app.DialogFragment;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import androidx.recyclerview.widget.ListAdapter;

import androidx.lifecycle.ViewModelKt;

import alert.DialogParams;
import app.videos.DeleteFilesTask;
import app.videos.VideoListViewModel;
import app.videos2.FileListAdapter;
import app.data.Resource;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import ui.dialog.MultiActionClickListener;

import kotlinx.coroutines.Job;

public final class VideoDeleteDialog extends DialogFragment {
    public static final app.common.ScreenCompanion Companion = new app.common.ScreenCompanion(6, 0);
    /**
     * Fully qualified class name, used as the prefix of every argument key.
     */
    public static final String TAG = VideoDeleteDialog.class.getName();
    public static final String ARG_TITLE_KEY = TAG.concat(".ARG_TITLE");
    public static final String ARG_MESSAGE_KEY = TAG.concat(".ARG_MESSAGE");
    public static final String ARG_POSITION_KEY = TAG.concat(".ARG_POSITION");
    public static final String ARG_FILEPATHS_KEY = TAG.concat(".ARG_FILEPATHS");
    /**
     * Set in onAttach and cleared in onDetach; removeVideos does nothing while it is null.
     */
    public DeleteInteractionListener interactionListener;

    /**
     * While false, onDestroy redraws the row through removeVideos with confirmed set to false.
     */
    public boolean pendingRefresh;

    @Override
    public final void onDestroy() {
        if (!this.pendingRefresh) {
            // requireArguments throws IllegalStateException if the dialog was created without
            // arguments.
            removeVideos(requireArguments(), false);
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        this.interactionListener = null;
        super.onDetach();
    }

    @Override
    public final void onAttach(Context context) {
        // Any failure, including one from super.onAttach, is rethrown unchanged as the same
        // Throwable.
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            if (context instanceof DeleteInteractionListener) {
                interactionListener = (DeleteInteractionListener) context;
            } else {
                throw new Exception("InteractionListener implementation is needed");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        DialogBuilder dialogBuilder = new DialogBuilder(requireContext());
        String title = bundle.getString(ARG_TITLE_KEY);
        // The pattern turns each "h " or "m " into a colon, and then every lowercase s is removed,
        // so "1h 2m 3s" becomes "1:2:3".
        dialogBuilder.setTitle(title != null ? StringsKt.replace(Pattern.compile("h |m ").matcher(title).replaceAll(":"), "s", "", false) : null);
        ((DialogParams) dialogBuilder.params).message = bundle.getString(ARG_MESSAGE_KEY);
        // The OK handler receives the argument bundle itself, so it sees the same position and
        // paths that removeVideos reads.
        dialogBuilder.setPositiveButton(android.R.string.ok, new MultiActionClickListener(this, 2, bundle));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(1));
        return dialogBuilder.create();
    }

    /**
     * With confirmed true, the paths are queued for deletion and the selection is cleared; with
     * false, only the row at the stored position is redrawn. Both paths throw an
     * uninitialized-property error when the activity has no videosAdapter.
     */
    public final void removeVideos(Bundle bundle, boolean confirmed) {
        DeleteInteractionListener interactionListener = this.interactionListener;
        if (interactionListener != null) {
            // getInt returns 0 when the key is missing, so a missing position redraws the first
            // row.
            int position = bundle.getInt(ARG_POSITION_KEY);
            ArrayList strings = bundle.getStringArrayList(ARG_FILEPATHS_KEY);
            // When the paths key is missing, no delete is started, but the selection is still
            // cleared below.
            List paths = strings != null ? CollectionsKt.toList(strings) : null;
            VideosActivity videosActivity = (VideosActivity) interactionListener;
            if (confirmed) {
                if (paths != null) {
                    VideoListViewModel viewModel = videosActivity.getViewModel();

                    List<String> list = paths;
                    // The capacity matches the path count; for example, three paths give a list of
                    // three File objects in the same order.
                    ArrayList files = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        files.add(new File((String) it.next()));
                    }
                    viewModel.getClass();
                    // The list state is set to 4 before the scan starts. Only one job is kept in
                    // deleteJob, and any previous job is cancelled before it is
                    // replaced.
                    viewModel.deleteState.setValue(new Resource(4, null, null));
                    Job previousJob = viewModel.deleteJob;
                    if (previousJob != null) {
                        previousJob.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // Deletion runs on the IO dispatcher in the view model's scope, so it outlives
                    // this dialog.
                    viewModel.deleteJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteFilesTask(viewModel, files, null));
                }
                FileListAdapter videosAdapter = videosActivity.videosAdapter;
                if (videosAdapter != null) {
                    videosAdapter.clearSelection();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
            } else {
                ListAdapter adapter = videosActivity.videosAdapter;
                if (adapter != null) {
                    // Redraws exactly one item, the one at position, with no payload.
                    adapter.notifyItemRangeChanged(position, 1, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
