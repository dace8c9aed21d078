/*
 * ItemTouchHelper callback for the videos list: only file and folder rows can be swiped, and no
 * row moves by dragging. A finished swipe passes the row's position and its item to the activity's
 * confirmDelete.
 */
package app.videos;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchHelper.Callback;
import androidx.recyclerview.widget.RecyclerView;

import app.videos2.FolderViewHolder;
import app.videos2.VideoFileViewHolder;

import kotlin.collections.CollectionsKt;

/**
 * Swipe-to-delete for the videos list: a swiped file or folder row asks to be deleted.
 */
public final class SwipeToDeleteCallback extends Callback {
    public final VideosActivity activity;

    public SwipeToDeleteCallback(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }

    // No drag; file and folder rows swipe either way, the back row and a missing path don't.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof VideoFileViewHolder || viewHolder instanceof FolderViewHolder) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        // 0 means neither drag nor swipe, so other holders don't react to gestures.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // false reports that no move happened; with no drag flags set, a drag never reaches this.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swiped row asks to delete its own file; a cancel re-binds the row at this position.
        int position = viewHolder.getAdapterPosition();
        // The item comes from the adapter's current list at the swiped position and is wrapped in
        // a one-item list, so a single swipe uses the list form of confirmDelete.
        this.activity.confirmDelete(position, CollectionsKt.listOf(this.activity.videosAdapter.getCurrentList().get(position)));
    }
}
