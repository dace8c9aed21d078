/*
 * Decides which entries of a folder listing appear in the video list. accept() keeps an entry only
 * if it is a plain file, its name differs from the file the recorder is currently writing, and its
 * lower-cased extension is in the view model's formats array. Directories and all other entries
 * are rejected.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import kotlin.collections.ArraysKt;
public final class VideoFileFilter implements FileFilter {
    public final VideoListViewModel viewModel;

    public VideoFileFilter(VideoListViewModel videoListViewModel) {
        this.viewModel = videoListViewModel;
    }

    @Override
    public final boolean accept(File file) {
        VideoListViewModel videoListViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(videoListViewModel, "this$0");
        if (file.isFile() && !Intrinsics.areEqual(file.getName(), videoListViewModel.videoRecorder.currentName.get())) {
            String extension = kotlin.io.FilesKt.getExtension(file);
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
            // Lower-casing with Locale.ENGLISH lets "MP4" match "mp4" without locale-specific case
            // rules changing the result.
            String lowerCase = extension.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (ArraysKt.contains(videoListViewModel.formats, lowerCase)) {
                return true;
            }
        }
        return false;
    }
}
