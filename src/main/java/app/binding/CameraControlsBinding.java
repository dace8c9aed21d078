package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.settings.AppSettings;

/**
 * Base for the camera controls: capture, flash, switch, zoom in, zoom out, zoom and gallery
 * buttons, plus a preview icon.
 */
public abstract class CameraControlsBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cameraButton;
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final ImageButton flashButton;
    @NonNull
    public final ImageButton switchButton;
    @NonNull
    public final ImageView previewIcon;
    @NonNull
    public final ImageButton zoomInButton;
    @NonNull
    public final ImageButton zoomOutButton;
    @NonNull
    public final ImageButton zoomButton;
    @NonNull
    public final ImageButton galleryButton;
    /**
     * Only viewModel has a setter; isEnabled and isRecording are plain fields, and with 0 observed
     * fields none of these is observed by this base.
     */
    public AppSettings viewModel;
    public boolean isEnabled;
    public boolean isRecording;

    public CameraControlsBinding(Object _bindingComponent, View _root, @NonNull final ImageButton cameraButton,
                                 @NonNull final ImageButton flashButton, @NonNull final ImageButton switchButton,
                                 @NonNull final ImageView previewIcon, @NonNull final ImageButton zoomInButton,
                                 @NonNull final ImageButton zoomOutButton, @NonNull final ImageButton zoomButton,
                                 @NonNull final ImageButton galleryButton) {
        super(_bindingComponent, _root, 0);
        this.cameraButton = cameraButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.previewIcon = previewIcon;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.zoomButton = zoomButton;
        this.galleryButton = galleryButton;
    }

    public abstract void setViewModel(final AppSettings viewModel);
}
