package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Exposes the record controls' settings, start-stop and videos buttons and the record icon. It
 * also holds the state LiveData from which the concrete binding tints the icon.
 */
public abstract class RecordControlsBinding extends ViewDataBinding {
    @NonNull
    public final Button settingsButton;
    @NonNull
    public final Button startStopButton;
    @NonNull
    public final ImageView recordIcon;
    @NonNull
    public final Button videosButton;
    public LiveData state;

    public RecordControlsBinding(Object _bindingComponent, View _root, @NonNull final Button settingsButton,
                                 @NonNull final Button startStopButton, @NonNull final ImageView recordIcon,
                                 @NonNull final Button videosButton) {
        // One observable slot, used by the concrete binding for the state LiveData.
        super(_bindingComponent, _root, 1);
        this.settingsButton = settingsButton;
        this.startStopButton = startStopButton;
        this.recordIcon = recordIcon;
        this.videosButton = videosButton;
    }
}
