/*
 * Background looper thread that builds row labels for files and hands them back to the main
 * thread. A binder stores a view-to-file pair in targets and sends message what 0 carrying the
 * view. On this thread, load reuses or builds the label, caches it by absolute path and posts
 * apply. apply writes the text only when the pair is unchanged, the loader has not quit and the
 * view's tag equals the file's path.
 */
package app.ui.helpers;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import info.ViewInfo;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "thumbnail thread" of the videos list: computes the text label of each row (duration and
 * size, see ViewInfo) off the main thread. A row queues its label with a message of what 0 whose
 * object is the row's TextView, after putting the view and its file in the targets map; the result
 * is cached by absolute path and handed back to the main thread, which sets it only if the view
 * still shows that file (the same steps as app.transport.TaskRunner kind 1).
 */
public final class RowLabelLoader extends HandlerThread {
    /**
     * Read with each result; nothing here depends on it.
     */
    public static int width;

    /**
     * View -> file whose label it waits for.
     */
    public final ConcurrentHashMap targets = new ConcurrentHashMap();

    /**
     * Absolute path -> label.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Set by quit(); results that arrive afterwards are dropped.
     */
    public volatile boolean cancelled;

    /**
     * Null until onLooperPrepared runs on the started thread, so callers must check it. Messages
     * can't be queued before start().
     */
    public Handler handler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RowLabelLoader() {
        super("RowLabelLoader");
    }

    @Override
    protected void onLooperPrepared() {
        this.handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0) {
                    load((TextView) message.obj);
                }
            }
        };
    }

    private void load(TextView textView) {
        // Null once apply has consumed this view's pair, so a second queued message for the same
        // view does no work.
        File file = (File) this.targets.get(textView);
        if (file == null || this.cancelled) {
            return;
        }
        String path = file.getAbsolutePath();
        String text = (String) this.cache.get(path);
        ViewInfo info = text != null ? new ViewInfo(text) : ViewInfo.of(textView.getContext(), file);
        this.cache.put(path, info.text);
        // The view is touched only on the main thread; this thread only reads its context.
        this.mainHandler.post(() -> apply(textView, file, info));
    }

    private void apply(TextView textView, File file, ViewInfo info) {
        // Stale results (the view now shows another file, or the loader quit) are dropped.
        if (file.equals(this.targets.get(textView)) && !this.cancelled) {
            this.targets.remove(textView);
            // Example: a recycled view now tagged with another file's path keeps its text, though
            // its pair is still removed above.
            if (file.getAbsolutePath().equals(textView.getTag())) {
                textView.setText(info.text);
            }
        }
    }

    /**
     * Shows a uri's last path segment as the view's label.
     */
    public final void bindUri(TextView textView, Uri uri) {
        textView.setText(uri.getLastPathSegment());
    }

    @Override
    public boolean quit() {
        // Set before quitting so that results already posted to the main thread are dropped by
        // apply.
        this.cancelled = true;
        return super.quit();
    }
}
