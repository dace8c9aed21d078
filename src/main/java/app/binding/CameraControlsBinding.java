package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.settings.AppSettings;

/**
 * Base for the floating overlay's controls: open-app, record, videos, lock, microphone, photo and
 * close buttons, plus a drag handle.
 */
public abstract class CameraControlsBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton appButton;
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView dragHandle;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final ImageButton recButton;
    @NonNull
    public final ImageButton photoButton;
    @NonNull
    public final ImageButton videosButton;
    /**
     * Only viewModel has a setter; state and isRecording are plain fields, and with 0 observed
     * fields none of these is observed by this base.
     */
    public AppSettings viewModel;
    public boolean state;
    public boolean isRecording;

    public CameraControlsBinding(Object _bindingComponent, View _root, @NonNull final ImageButton appButton,
                                 @NonNull final ImageButton micButton, @NonNull final ImageButton closeButton,
                                 @NonNull final ImageView dragHandle, @NonNull final ImageButton lockButton,
                                 @NonNull final ImageButton recButton, @NonNull final ImageButton photoButton,
                                 @NonNull final ImageButton videosButton) {
        super(_bindingComponent, _root, 0);
        this.appButton = appButton;
        this.micButton = micButton;
        this.closeButton = closeButton;
        this.dragHandle = dragHandle;
        this.lockButton = lockButton;
        this.recButton = recButton;
        this.photoButton = photoButton;
        this.videosButton = videosButton;
    }

    public abstract void setViewModel(final AppSettings viewModel);
}
