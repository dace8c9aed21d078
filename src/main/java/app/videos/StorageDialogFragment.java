/*
 * Offers the recording folders as a single-choice list, preselects the one whose path equals the
 * ARG_ROOT_FOLDER_PATH argument, and hands the choice to StorageChoiceListener when OK is pressed.
 * One Ref.IntRef is shared by the item listener, which writes it, and StorageChoiceListener, which
 * reads it. The listener field links the fragment to its host. onAttach sets it from the context
 * and fails if the host does not implement StorageListener. onDetach clears it, so a late click
 * does nothing.
 */
package app.videos;


import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import app.storage.StorageUtils;
import app.ui.helpers.RecorderServiceLauncher;

import app.common.DialogBuilder;
import com.quadelix.backgroundvideorecorder.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import ui.dialog.SettingsClickListener;

/**
 * A dialog to choose a storage location for the recorded videos.
 */
public final class StorageDialogFragment extends DialogFragment {

    /**
     * StorageChoiceListener also uses this, taking its tag as a dialog tag.
     */
    public static final RecorderServiceLauncher Companion = new RecorderServiceLauncher(4, 0);

    public static final String TAG = StorageDialogFragment.class.getName();

    /**
     * The argument key is the class name with the suffix appended, so it is unique to this
     * fragment.
     */
    public static final String ARG_ROOT_FOLDER_PATH = TAG.concat(".ARG_ROOT_FOLDER_PATH");

    /**
     * The host activity, set in onAttach and cleared in onDetach. StorageChoiceListener casts it
     * to VideosActivity.
     */
    public StorageListener listener;

    /**
     * Clears the listener set in onAttach(). StorageChoiceListener then skips its work on null.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * This fragment requires an argument of type String representing the currently selected folder.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String selectedFolderPath = arguments.getString(ARG_ROOT_FOLDER_PATH);
            if (selectedFolderPath != null) {
                final Context context = requireContext();
                // Labels are built from the same folder list, so label i is shown for folder i and
                // the index chosen in the dialog also indexes storages.
                ArrayList storages = StorageUtils.getRecordingFolders(context, false);
                ArrayList displayNames = StorageUtils.buildStorageLabels(context, storages, false);

                int index = 0;
                boolean found = false;
                // Linear search for the exact path (case-sensitive). Example: if the third folder
                // matches, index ends at 2.
                for (Object obj : storages) {
                    File folder = (File) obj;
                    if (kotlin.text.StringsKt.equals(selectedFolderPath, folder.getAbsolutePath(), false)) {
                        found = true;
                        break;
                    }
                    index++;
                }
                if (!found) {
                    // No folder matches, so -1 is used both as the initial selection and as the
                    // checked item.
                    index = -1;
                }

                // Holds the index of the currently selected folder
                final Ref.IntRef selection = new Ref.IntRef();
                selection.element = index;

                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(R.string.videos_storage_select_dlg_title);
                // A fixed copy of the starting index. StorageChoiceListener compares the live
                // selection against it and does nothing if the choice did not change, including
                // when both stay -1.
                final int checkedItem = index;

                builder.setSingleChoiceItems((CharSequence[]) displayNames.toArray(new String[0]), checkedItem, new SettingsClickListener(1, selection));
                builder.setPositiveButton(android.R.string.ok, new StorageChoiceListener(selection, checkedItem, storages, context, this));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create();

                return builder.create();
            }
        }
        // Reached when the arguments are missing or do not contain the folder path key.
        throw new IllegalArgumentException("Forgot to pass " + ARG_ROOT_FOLDER_PATH);
    }

    /** {@inheritDoc} */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement StorageListener. Otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof StorageListener) {
            listener = (StorageListener) context;
        } else {
            throw new RuntimeException(context + " must implement " + StorageListener.class);
        }
    }
}
