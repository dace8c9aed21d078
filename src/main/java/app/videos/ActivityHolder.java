/*
 * Keeps one VideosActivity reference in a final field so it can be passed around as a single
 * object.
 */
package app.videos;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

/**
 * Holds a VideosActivity instance.
 */
public final class ActivityHolder {
    public final VideosActivity activity;

    public ActivityHolder(VideosActivity videosActivity) {
        this.activity = videosActivity;
    }
}
