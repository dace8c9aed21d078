package app.videos;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import collect.FileUtils;
import runtime.RuntimeChecks;

/**
 * Accepts only regular files whose lowercased extension is in the view model's formats, and never
 * the file currently being recorded.
 */
public final class VideoFileFilter implements FileFilter {
    public final VideoListViewModel this$0;

    public VideoFileFilter(VideoListViewModel videoListViewModel) { 
        this.this$0 = videoListViewModel;
    }

    @Override
    public final boolean accept(File file) {
        VideoListViewModel videoListViewModel = this.this$0;
        RuntimeChecks.checkNotNullParameter("this$0", videoListViewModel);
        // Hiding the file named by currentName keeps a recording in progress out of the list.
        if (file.isFile() && !RuntimeChecks.areEqual(file.getName(), videoListViewModel.videoRecorder.currentName.get())) {
            String extension = FileUtils.getExtension(file);
            // Locale.ENGLISH keeps lowercasing the same on every device locale, for example with
            // the Turkish dotted I.
            Locale locale = Locale.ENGLISH;
            RuntimeChecks.checkNotNullExpressionValue("ENGLISH", locale);
            String lowerCase = extension.toLowerCase(locale);
            RuntimeChecks.checkNotNullExpressionValue("this as java.lang.String).toLowerCase(locale)", lowerCase);
            if (FileUtils.containsExtension(videoListViewModel.formats, lowerCase)) {
                return true;
            }
        }
        return false;
    }
}
