/*
 * Declares the recording screen's views and the data its concrete binding displays. The
 * constructor takes every view, including the nested record-controls binding, and the abstract
 * setters let callers hand in LiveData, observable values and plain flags. The constructor
 * reserves ten observable slots, so the concrete binding can register observable inputs and rebind
 * when they change. Plain boolean and float inputs refresh only when their setter is called again.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import app.settings.AppSettings;

import com.quadelix.backgroundvideorecorder.base.ui.view.AutoFitSurfaceView;
import com.quadelix.backgroundvideorecorder.base.ui.view.TextOutlineView;

/**
 * Base for the recording screen: preview surface, ad frame and photo overlay, timer, status, size,
 * free-space and schedule texts, the day/night box, and the capture, zoom-reset, flash,
 * camera-change, microphone, lock and donate buttons.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adFrameLayout;
    /**
     * A separate binding for the included record-controls layout, with its own dirty bits and its
     * own state variable.
     */
    @NonNull
    public final RecordControlsBinding recordControls;
    @NonNull
    public final View photoOverlay;
    @NonNull
    public final TextOutlineView timerText;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final LinearLayout zoomBar;
    @NonNull
    public final ImageButton cameraChangeButton;
    @NonNull
    public final LinearLayout dayNightBox;
    @NonNull
    public final ImageButton donateButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageButton flashButton;
    @NonNull
    public final TextOutlineView freeSpaceText;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final Button zoomResetButton;
    @NonNull
    public final ImageButton captureButton;
    @NonNull
    public final TextOutlineView sizeText;
    @NonNull
    public final LinearLayout qualityBar;
    @NonNull
    public final TextOutlineView scheduleText;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final AutoFitSurfaceView surfaceView;

    /**
     * These fields hold what the setters store. LiveData and ObservableField are raw types here,
     * so reading a value needs a cast where it is used.
     */
    public AppSettings viewModel;
    public float controlsAlpha;
    public boolean showControls;
    /**
     * zoomLevel, exposureLevel, zoomLevelLabel, fileSizeLabel, cameraName and zoomValue have no
     * setter in this base.
     */
    public LiveData recordingState;
    public LiveData elapsedTime;
    public LiveData fileSize;
    public boolean showPreview;
    public LiveData zoomLevel;
    public LiveData flashMode;
    public LiveData exposureLevel;
    public LiveData zoomLevelLabel;
    public LiveData fileSizeLabel;
    public LiveData cameraName;
    public ObservableBoolean audioRecording;
    public ObservableField zoomValue;

    public PlayerControlsBinding(Object _bindingComponent, View _root, @NonNull final FrameLayout adFrameLayout,
                                 @NonNull final RecordControlsBinding recordControls, @NonNull final View photoOverlay,
                                 @NonNull final TextOutlineView timerText, @NonNull final ImageButton micButton,
                                 @NonNull final LinearLayout zoomBar, @NonNull final ImageButton cameraChangeButton,
                                 @NonNull final LinearLayout dayNightBox, @NonNull final ImageButton donateButton,
                                 @NonNull final TextView statusText, @NonNull final ImageButton flashButton,
                                 @NonNull final TextOutlineView freeSpaceText, @NonNull final ConstraintLayout topLayout,
                                 @NonNull final Button zoomResetButton, @NonNull final ImageButton captureButton,
                                 @NonNull final TextOutlineView sizeText, @NonNull final LinearLayout qualityBar,
                                 @NonNull final TextOutlineView scheduleText, @NonNull final ConstraintLayout controlsLayout,
                                 @NonNull final ImageButton lockButton, @NonNull final AutoFitSurfaceView surfaceView) {
        // Ten observable slots reserved for the concrete binding to register its watched inputs
        // in.
        super(_bindingComponent, _root, 10);
        this.adFrameLayout = adFrameLayout;
        this.recordControls = recordControls;
        this.photoOverlay = photoOverlay;
        this.timerText = timerText;
        this.micButton = micButton;
        this.zoomBar = zoomBar;
        this.cameraChangeButton = cameraChangeButton;
        this.dayNightBox = dayNightBox;
        this.donateButton = donateButton;
        this.statusText = statusText;
        this.flashButton = flashButton;
        this.freeSpaceText = freeSpaceText;
        this.topLayout = topLayout;
        this.zoomResetButton = zoomResetButton;
        this.captureButton = captureButton;
        this.sizeText = sizeText;
        this.qualityBar = qualityBar;
        this.scheduleText = scheduleText;
        this.controlsLayout = controlsLayout;
        this.lockButton = lockButton;
        this.surfaceView = surfaceView;
    }

    /**
     * Abstract setters; the concrete binding decides which dirty bits each marks and whether it
     * observes the value passed in. Each is named after what it shows: setControlsAlpha takes the
     * zoom factor (zoom-reset text), setElapsedTime whether the timer text shows, setLocked the
     * lock state, setFlashMode the flash state, setFreeSpace the free-space text, setStatus the
     * status text, setFileSize the size text, setAudioRecording the mic state, setRecordingState
     * whether a recording runs, setDayNightMode the (mode, night) pair.
     */
    public abstract void setControlsAlpha(final float controlsAlpha);

    /**
     * Raw LiveData, so the value type is not checked at compile time.
     */
    public abstract void setRecordingState(final LiveData recordingState);

    public abstract void setElapsedTime(final LiveData elapsedTime);

    public abstract void setFileSize(final LiveData fileSize);

    public abstract void setFlashMode(final LiveData flashMode);

    /**
     * setLocked, setFreeSpace, setStatus and setDayNightMode have no matching field in this base,
     * so their values live only in the concrete binding.
     */
    public abstract void setLocked(final LiveData locked);

    /**
     * Free space arrives as an ObservableField rather than LiveData; data binding observes such
     * fields through callbacks without needing a lifecycle owner.
     */
    public abstract void setFreeSpace(final ObservableField freeSpace);

    public abstract void setStatus(final LiveData status);

    /**
     * Also an observable type rather than LiveData, so it too is watched without a lifecycle
     * owner.
     */
    public abstract void setAudioRecording(final ObservableBoolean audioRecording);

    public abstract void setDayNightMode(final LiveData dayNightMode);

    /**
     * Plain boolean: the concrete binding can react only when this setter is called, not to later
     * changes at the source.
     */
    public abstract void setShowControls(final boolean showControls);

    public abstract void setShowPreview(final boolean showPreview);

    /**
     * The same settings type that the overlay controls binding takes through its own setViewModel.
     */
    public abstract void setViewModel(final AppSettings viewModel);
}
