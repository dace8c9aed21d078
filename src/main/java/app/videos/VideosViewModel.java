package app.videos;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import k1.h0_2;

/**
 * Keeps the activity it was created with and holds no other state.
 */
public final class VideosViewModel extends h0_2 {
    public final VideosActivity activity;

    public VideosViewModel(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }
}
