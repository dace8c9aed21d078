/*
 * Callback contract for handing a file path to whatever opens videos.
 */
package app.videos.dialogs;

/**
 * Host of VideoPreviewDialog (VideosActivity): opens a file in an external player.
 */
public interface PreviewInteractionListener {
    void openVideoFile(String path);
}
