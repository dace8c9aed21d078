/*
 * Builds a one-line label for a file or folder. The static of reads the disk and, for videos, the
 * media metadata, and it falls back to the size alone on any failure.
 */
package info;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import java.io.File;

/**
 * The label of a list row, computed on the loader thread: the size of a folder's files, or a
 * video's duration and size, or a photo's size.
 */
public final class ViewInfo {
    public final String text;

    public ViewInfo(String text) {
        this.text = text;
    }

    public static ViewInfo of(Context context, File file) {
        if (file.isDirectory()) {
            // Only the folder's direct children are summed, with no recursion. listFiles returns
            // null when the folder cannot be listed, which leaves the size at 0.
            long size = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += child.length();
                }
            }
            return new ViewInfo(Formatter.formatShortFileSize(context, size));
        }
        String size = Formatter.formatShortFileSize(context, file.length());
        // Only .mp4 names, in any letter case, are probed for a duration, and any other file shows
        // just its size.
        if (!file.getName().toLowerCase().endsWith(".mp4")) {
            return new ViewInfo(size);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return new ViewInfo(size);
            }
            // The duration comes in milliseconds: 95000 becomes 95 seconds and formats as "01:35",
            // giving "01:35 - " followed by the size.
            return new ViewInfo(DateUtils.formatElapsedTime(Long.parseLong(duration) / 1000) + " - " + size);
        } catch (RuntimeException e) {
            return new ViewInfo(size);
        } finally {
            // Release is attempted in every case, and its own exception is swallowed so it cannot
            // replace the label already being returned.
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }
}
