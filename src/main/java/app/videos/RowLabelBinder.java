/*
 * Two-argument callback that fills a row's TextView with a file's label through the activity's
 * RowLabelLoader. The label comes from the loader's cache at once, or the pair is recorded in
 * targets and the loader is sent message what 0 with the view.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;

import app.ui.helpers.RowLabelLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
/**
 * Binds a text label for a file. A cached value is shown at once. Otherwise the view is queued and
 * the loader's handler is asked to fill it.
 */
public final class RowLabelBinder extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final VideosActivity activity;

    public RowLabelBinder(VideosActivity videosActivity) { 
        super(2);
        this.activity = videosActivity;
    }

    @Override
    public final Object invoke(Object view, Object file) {
        TextView textView = (TextView) view;
        File fileVar = (File) file;
        // Null arguments throw before anything is read.
        Intrinsics.checkNotNullParameter(textView, "view");
        Intrinsics.checkNotNullParameter(fileVar, "file");
        RowLabelLoader rowLabelLoader = this.activity.thumbnailThread;
        // When no loader thread exists, nothing happens and the view keeps its current text.
        if (rowLabelLoader != null) {
            String absolutePath = fileVar.getAbsolutePath();
            // Keyed by absolute path, the same key that load writes, so a label built once is
            // reused for every view of that file.
            String cachedText = (String) rowLabelLoader.cache.get(absolutePath);
            if (cachedText != null) {
                // A cache hit leaves targets untouched, so any pair queued earlier for this view
                // stays there.
                textView.setText(cachedText);
            } else {
                // The pending map is keyed by view, so rebinding a recycled view replaces its
                // earlier file. The text is cleared so no stale label shows while loading.
                rowLabelLoader.targets.put(textView, fileVar);
                textView.setText((CharSequence) null);
                // Null until the loader's looper is prepared. In that case the pair stays in
                // targets, no message is sent, and the view stays blank.
                Handler handler = rowLabelLoader.handler;
                if (handler != null) {
                    // This message has what 0 and the view as its object. VideoEventHandler
                    // removes exactly these messages when the view is released.
                    Message message = handler.obtainMessage(0, textView);
                    if (message != null) {
                        message.sendToTarget();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
