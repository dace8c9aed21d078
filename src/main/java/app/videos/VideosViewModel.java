package app.videos;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import androidx.recyclerview.widget.ItemTouchHelper.Callback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the activity it was created with and holds no other state.
 */
public final class VideosViewModel extends Callback {
    public final VideosActivity activity;

    public VideosViewModel(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }

    // The shrunk class kept none of the callback's methods: no drag and no swipe.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
