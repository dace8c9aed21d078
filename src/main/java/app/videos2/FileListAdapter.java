/*
 * Shows a folder listing in a RecyclerView and runs a multi-select deletion action mode over it.
 * Each row's view type is the layout id chosen from the File at that position: back row, folder,
 * regular file, or neither. onCreateViewHolder and onBindViewHolder switch on that same id. Row
 * callbacks built by FileActionFunction call toggleSelection, which either updates selectedFiles
 * or opens the file. The action-mode callbacks act on selectedFiles and end selection through
 * clearSelection. Video rows whose names begin with ".pending-" start a background
 * PendingRenameJob, which finishes through finishPendingRename and then triggers onRefresh.
 */
package app.videos2;

import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;

import app.binding.FolderItemBinding;
import app.binding.NonItemBinding;
import app.binding.FolderBackItemImpl;
import app.binding.VideoFileItemBinding;
import app.binding.FolderBackItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import app.videos.ActionModeTask;
import app.videos.RowLabelBinder;
import app.videos.VideoEventHandler;

import app.datastore.SuspendCleanupLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.text.StringsKt;

public final class FileListAdapter extends ListAdapter implements ActionMode.Callback {

    public final RequestManager glide;
    public final LayoutInflater inflater;
    public final Context context;
    public final Function1 onDeleteSelected;
    public final Function2 onFileQueue;
    public final Function1 onClearQueueObject;
    public final Function1 onFileOpen;
    public final Function1 onShowMessage;
    /**
     * Holds File objects. contains and remove rely on File.equals, which compares path names, so a
     * new File for the same path still matches.
     */
    public final ArrayList selectedFiles;
    public final Function0 selectionListener;
    public final CoroutineScope scope;
    /**
     * While true, row taps change the selection instead of opening files, and bound rows show
     * their selected state.
     */
    public boolean selectionMode;
    /**
     * When false, position 0 is treated as the back row and left out of select-all. When true,
     * every row is classified by its file.
     */
    public boolean showBackItem;
    public final Function0 onRefresh;
    /**
     * Non-null only while the deletion action mode is open. onCurrentListChanged checks it to
     * decide whether to keep the selection.
     */
    public ActionMode actionMode;

    public FileListAdapter(Context context, LifecycleCoroutineScopeImpl scope, LayoutInflater inflater, RowLabelBinder onFileQueue, VideoEventHandler onClearQueueObject, RequestManager glide, VideoEventHandler onFileOpen, ActionModeTask selectionListener, VideoEventHandler onDeleteSelected, VideoEventHandler onShowMessage, ActionModeTask onRefresh) {
        super(FileDiffCallback.instance);

        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.scope = scope;
        this.inflater = inflater;
        this.onFileQueue = onFileQueue;
        this.onClearQueueObject = onClearQueueObject;
        this.glide = glide;
        this.onFileOpen = onFileOpen;
        this.selectionListener = selectionListener;
        this.onDeleteSelected = onDeleteSelected;
        this.onShowMessage = onShowMessage;
        this.onRefresh = onRefresh;
        this.selectedFiles = new ArrayList();
        // Starts with no back row, so every position is classified by its file until this flag is
        // cleared.
        this.showBackItem = true;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 with showBackItem false becomes the back row. Anything that is neither a
        // directory nor a regular file, such as a path that no longer exists, gets the empty
        // layout.
        if (this.showBackItem || position != 0) {
            File file = (File)this.getItem(position);
            if (file.isDirectory()) {
                return R.layout.layout_folder_item;
            }
            File file2 = (File)this.getItem(position);
            if (file2.isFile()) {
                return R.layout.layout_video_file_item;
            }
            return R.layout.layout_non_item;
        }
        return R.layout.layout_folder_back_item;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Recomputes the view type from the item, so the bind branch always matches the holder
        // that onCreateViewHolder built for that id. Empty rows fall through with nothing to bind.
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case R.layout.layout_folder_back_item:
                FolderBackViewHolder folderBackViewHolder = (FolderBackViewHolder) holder;
                Object item = this.getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                File file = (File) item;
                ((FolderBackItemImpl)folderBackViewHolder.binding).setFile(file);
                ((FolderBackItemImpl)folderBackViewHolder.binding).setViewHolder(folderBackViewHolder);
                folderBackViewHolder.binding.executePendingBindings();
                break;
            case R.layout.layout_folder_item:
                File file2 = (File) this.getItem(position);
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                Intrinsics.checkNotNullExpressionValue(file2, "file");


                // A row appears selected only while selection mode is on, even if stale entries
                // remain in selectedFiles.
                folderViewHolder.bind(file2, this.selectionMode && this.selectedFiles.contains(file2));
                break;
            case R.layout.layout_video_file_item:
                File file3 = (File) this.getItem(position);
                VideoFileViewHolder videoFileViewHolder = (VideoFileViewHolder) holder;
                Intrinsics.checkNotNullExpressionValue(file3, "file");
                videoFileViewHolder.bind(file3, this.selectionMode && this.selectedFiles.contains(file3));

                String name = file3.getName();
                // The pending-file rename runs only on API 29 and newer. It runs on the IO
                // dispatcher within the given scope, so it does not block binding. Each bind of a
                // still-pending row launches another job.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    if (StringsKt.startsWith(name, ".pending-", false)) {
                        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PendingRenameJob(name, this, file3, null));
                    }
                }
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        ViewHolder viewHolder;

        switch (viewType) {
            case R.layout.layout_folder_back_item:
                FolderBackItemBinding folderBackBinding = (FolderBackItemBinding)DataBindingUtil.inflate(this.inflater, R.layout.layout_folder_back_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(folderBackBinding, "inflate(\n               \u2026  false\n                )");
                // Layout ids are used as view-type keys, so each case must match a value returned
                // by getItemViewType.
                viewHolder = new FolderBackViewHolder(folderBackBinding, new SuspendCleanupLambda(5, this));
                break;
            case R.layout.layout_folder_item:
                FolderItemBinding folderBinding = (FolderItemBinding)DataBindingUtil.inflate(this.inflater, R.layout.layout_folder_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(folderBinding, "inflate(\n               \u2026  false\n                )");
                // Folder rows get mode 0 for select or open and mode 1 for entering selection.
                // Video rows below get the same pair as modes 2 and 3.
                viewHolder = new FolderViewHolder(folderBinding, this.onFileQueue, this.onClearQueueObject, new FileActionFunction(this, 0), new FileActionFunction(this, 1));
                break;
            case R.layout.layout_non_item:
                NonItemBinding nonItemBinding = (NonItemBinding)DataBindingUtil.inflate(this.inflater, R.layout.layout_non_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(nonItemBinding, "inflate(\n               \u2026  false\n                )");
                viewHolder = new NonItemViewHolder(nonItemBinding);
                break;
            case R.layout.layout_video_file_item:
                VideoFileItemBinding viewBinding = (VideoFileItemBinding)DataBindingUtil.inflate(this.inflater, R.layout.layout_video_file_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(\n               \u2026lse\n                    )");
                viewHolder = new VideoFileViewHolder(viewBinding, new FileActionFunction(this, 2), new FileActionFunction(this, 3), this.onFileQueue, this.onClearQueueObject, this.glide);
                break;
            default:
                // Reached only if getItemViewType returns an id with no case here.
                throw new IllegalArgumentException(AppUtils.concat("unknown view type ", viewType));
        }
        return viewHolder;
    }

    @Override
    public final void onCurrentListChanged(List list, List list2) {
        Intrinsics.checkNotNullParameter(list, "previousList");
        Intrinsics.checkNotNullParameter(list2, "currentList");
        // A list update drops the selection only when no action mode is open. During deletion
        // mode, the selected files survive a refresh of the list.
        if (this.actionMode == null) {
            this.selectedFiles.clear();
        }
    }

    public final void clearSelection() {
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // Cleared as well as finished, so later list changes may reset the selection.
            actionMode.finish();
        }
        this.actionMode = null;
        this.selectionMode = false;
        this.selectedFiles.clear();
        // Redraws every row so that no row keeps its selected look.
        this.notifyDataSetChanged();
    }

    /**
     * Marks the media row as no longer pending and sets its display name through the content
     * resolver, then asks the owner to refresh. Any exception is printed and swallowed, and in
     * that case onRefresh is not called.
     */
    public static final void finishPendingRename(FileListAdapter fileListAdapter, Uri uri, String displayName) {
        fileListAdapter.getClass();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_pending", Integer.valueOf(0));
            contentValues.put("_display_name", displayName);
            fileListAdapter.context.getContentResolver().update(uri, contentValues, null, null);
            fileListAdapter.onRefresh.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleSelection(File file, int position) {
        // Selecting redraws only the changed row. The contains check keeps each file in the list
        // at most once.
        if (this.selectionMode) {
            if (this.selectedFiles.contains(file)) {
                this.selectedFiles.remove(file);
            } else {
                this.selectedFiles.add(file);
            }
            this.notifyItemRangeChanged(position, 1, null);
            return;
        }
        // Outside selection mode, a tap opens the file instead.
        this.onFileOpen.invoke(file);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        Integer itemId;
        if (menuItem != null) {
            itemId = menuItem.getItemId();
        } else {
            itemId = null;
        }
        ArrayList arrayList = this.selectedFiles;
        // Delete passes the adapter's own selected list to onDeleteSelected, or shows a hint if
        // nothing is selected.
        if (itemId == null || itemId.intValue() != R.id.videos_menu_delete) {
            if (itemId != null && itemId.intValue() == R.id.videos_menu_select_all) {
                // Select-all acts as a toggle. The list is cleared first and refilled only if not
                // every selectable row was already selected. Example with 5 rows and showBackItem
                // false: 4 rows are selectable. With 2 selected, all 5 are added and the back row
                // at index 0 is removed, leaving 4. Pressing again finds 4, which is not below 4,
                // so the list stays empty.
                int selectableCount = this.showBackItem ? this.getItemCount() : this.getItemCount() - 1;
                int size = arrayList.size();
                arrayList.clear();

                if (size < selectableCount) {
                    List currentList = this.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
                    arrayList.addAll(currentList);

                    if (!this.showBackItem) {
                        // remove(0) takes the first element by index, which is the back row's file
                        // when it is position 0.
                        arrayList.remove(0);
                    }
                }
                this.notifyDataSetChanged();
            } else if (itemId != null && itemId.intValue() == R.id.videos_menu_close) {
                this.clearSelection();
            }
        } else if (arrayList.isEmpty()) {
            this.onShowMessage.invoke(R.string.videos_select_files_for_deleting);
        } else {
            this.onDeleteSelected.invoke(arrayList);
        }

        // Every menu click is reported as handled, including ids this method does not recognise.
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false with no menu stops the action mode before it starts, so actionMode stays
        // unset.
        if (menu == null) {
            return false;
        }
        this.actionMode = actionMode;
        if (actionMode != null) {
            actionMode.setTitle(R.string.videos_file_deletion_mode);
        }
        if (actionMode != null) {
            MenuInflater menuInflater = actionMode.getMenuInflater();
            if (menuInflater != null) {
                menuInflater.inflate(R.menu.videos_menu_deletion, menu);
            }
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // The field is cleared before clearSelection runs, so clearSelection does not call
        // finish() on the mode that is already being destroyed.
        this.actionMode = null;
        this.clearSelection();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu inflated in onCreateActionMode needs no per-refresh changes.
        return true;
    }
}
