/*
 * Drives a floating overlay's camera buttons from three inputs: a recording flag, a state flag and
 * a settings object. Each setter stores its value, sets one dirty bit and schedules a rebind.
 * invalidateAll sets bit 8, which every section of executeBindings tests. executeBindings takes
 * and clears the bits under the object lock, then runs up to three independent sections: the lock
 * icon and tint (bits 1 and 8), the record colour (bits 2 and 8), and the settings-driven
 * visibility, scale, padding and gaps (bits 4 and 8). The constructor maps ten views, hands eight
 * of them to the parent and ends with invalidateAll, so the first pass applies everything.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.settings.AppSettings;

import app.util.AppHelpers;
import com.quadelix.backgroundvideorecorder.BR;
import com.quadelix.backgroundvideorecorder.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class OverlayControlsBinding extends CameraControlsBinding {

    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public final Flow flowLayout;

    public OverlayControlsBinding(View view) {
        // mapBindings collects ten views from the layout by their binding tags; no id map is
        // passed, so every slot comes from a tag.
        this(null, view, ViewDataBinding.mapBindings(null, view, 10, null, null));
    }

    private OverlayControlsBinding(Object bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the Flow; slots 2 to 9 go to the parent's button
        // fields, and slot 2 is the only one cast to ImageView.
        super(bindingComponent, root, (ImageButton) bindings[3], (ImageButton) bindings[7], (ImageButton) bindings[9], (ImageView) bindings[2], (ImageButton) bindings[6], (ImageButton) bindings[4], (ImageButton) bindings[8], (ImageButton) bindings[5]);
        // Replaced by 8 in invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // The tags only served to locate the views in mapBindings, so each is cleared once the
        // reference is held.
        this.rootLayout.setTag(null);
        this.flowLayout = (Flow)bindings[1];
        this.flowLayout.setTag(null);
        this.appButton.setTag(null);
        this.micButton.setTag(null);
        this.closeButton.setTag(null);
        this.dragHandle.setTag(null);
        this.lockButton.setTag(null);
        this.recButton.setTag(null);
        this.photoButton.setTag(null);
        this.videosButton.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the data binding library
        // find this object from the view.
        root.setTag(R.id.dataBinding, this);
        // Must run after every field is assigned, since it schedules the first full pass, which
        // touches all the views.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 8, means executeBindings still has work; the read
            // takes the same lock the setters use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(AppSettings viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 reaches only the 0xc section of executeBindings (visibility, sizes, padding,
            // gaps), not the lock or record colours.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    // Bit 1: the lock button shows the locked icon and yellow tint.
    public final void setIsRecording(boolean isRecording) {
        this.isRecording = isRecording;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isRecording);
        requestRebind();
    }

    // Bit 2: the record button is tinted red.
    public final void setState(boolean state) {
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.state);
        requestRebind();
    }

    // Public, so that FloatingControls' observers can schedule a rebind after setting a field.
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this binding doesn't own; a null passed for isRecording or state
        // fails when it is unboxed to boolean.
        if (BR.viewModel == variableId) {
            setViewModel((AppSettings) variable);
        } else if (BR.isRecording == variableId) {
            setIsRecording((Boolean) variable);
        } else if (BR.state == variableId) {
            setState((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters and invalidateAll() trigger a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: bit 8 lies in all three masks 0x9, 0xa and 0xc, so every
            // section of executeBindings runs.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter firing during this pass
        // sets fresh bits and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isRecording = this.isRecording;
        boolean state = this.state;
        AppSettings viewModel = this.viewModel;

        int lockColor = 0;
        Drawable lockDrawable = null;
        // Bits 1 and 8: the lock drawable and colour are computed only here and written only in
        // the matching 0x9 block at the end, so their zero and null defaults never reach the view.
        long maskedFlags = dirtyFlags & 0x9L;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (isRecording) {
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 524288L;
                }
                else {
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 262144L;
                }
            }

            // The platform white here, while the record colour below uses the app's own white.
            int lockColorRes = android.R.color.white;
            if (isRecording) {
                lockColorRes = R.color.yellow_200;
            }
            // Resolves the chosen resource to a colour int through the lock button; the same int
            // later becomes a single-colour tint list.
            lockColor = ViewDataBinding.getColorFromResource(this.lockButton, lockColorRes);

            lockDrawable = isRecording ? AppCompatResources.getDrawable(this.lockButton.getContext(), R.drawable.ic_baseline_lock_24) : AppCompatResources.getDrawable(this.lockButton.getContext(), R.drawable.ic_lock_open);
        }

        int recColor = 0;
        // Bits 2 and 8: state true gives red_A400, false the app's white.
        maskedFlags = dirtyFlags & 0xaL;
        if (maskedFlags != 0L) {
            if (maskedFlags != 0L) {
                if (state) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }

            int recColorRes = R.color.white;
            if (state) {
                recColorRes = R.color.red_A400;
            }
            recColor = ViewDataBinding.getColorFromResource(this.recButton, recColorRes);
        }

        // Bits 4 and 8 recompute everything taken from the settings object; the defaults below are
        // what gets written when no settings object is set.
        maskedFlags = dirtyFlags & 0xcL;
        float preferenceValue = 0.0f;
        Drawable micDrawable = null;
        int appVisibility = 0;
        int micVisibility = 0;
        int closeVisibility = 0;
        int dragVisibility = 0;
        int lockVisibility = 0;
        int photoVisibility = 0;
        int videosVisibility = 0;
        float appSize = 0.0f;
        float micSize = 0.0f;
        float closeSize = 0.0f;
        float dragSize = 0.0f;
        float lockSize = 0.0f;
        float recSize = 0.0f;
        float photoSize = 0.0f;
        float videosSize = 0.0f;
        float flowGap = 0.0f;

        if (maskedFlags != 0L) {

            boolean result = false;
            boolean overlayOptionsAudio = false;
            boolean overlayOptionsPhoto = false;
            boolean overlayOptionsVideos = false;
            float preferenceFloatValue = 0.0f;
            boolean overlayOptionsApp = false;
            boolean overlayOptionsMic = false;
            boolean overlayOptionsDrag = false;
            boolean overlayOptionsClose = false;

            // With no settings object, every flag stays false and the factor 0, so each optional
            // button ends up GONE, the mic shows mic-off, and every size, padding and gap is 0.
            if (viewModel != null) {
                overlayOptionsAudio = viewModel.isAudioRecording();
                // Each optional button is kept only if its preference key string is in the
                // overlay-button collection.
                overlayOptionsMic = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_audio_btn));
                overlayOptionsApp = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_app_btn));
                // The stored size preference is scaled by 0.1: a stored 10 gives a factor of 1.0,
                // and 15 gives 1.5.
                preferenceFloatValue = viewModel.prefFloatSizeIncrease.getValue(viewModel, AppSettings.properties[39]) * 0.1f;
                overlayOptionsVideos = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_videos_btn));
                overlayOptionsDrag = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_drag_btn));
                result = viewModel.isOverlayLockShown();
                overlayOptionsPhoto = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_photo_btn));
                overlayOptionsClose = viewModel.getOverlayButtons().contains(viewModel.context.getString(R.string.pref_overlay_close_btn));
            }

            if (maskedFlags != 0L) {
                if (overlayOptionsAudio) {
                    dirtyFlags |= 33554432L;
                }
                else {
                    dirtyFlags |= 16777216L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsMic) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsApp) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsVideos) {
                    dirtyFlags |= 2048L;
                }
                else {
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsDrag) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (result) {
                    dirtyFlags |= 2097152L;
                }
                else {
                    dirtyFlags |= 1048576L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsPhoto) {
                    dirtyFlags |= 32768L;
                }
                else {
                    dirtyFlags |= 16384L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (overlayOptionsClose) {
                    dirtyFlags |= 8388608L;
                }
                else {
                    dirtyFlags |= 4194304L;
                }
            }

            // The microphone button shows the microphone state: mic icon when audio recording is
            // on, mic-off otherwise.
            micDrawable = overlayOptionsAudio ? AppCompatResources.getDrawable(this.micButton.getContext(), R.drawable.ic_baseline_mic_24) : AppCompatResources.getDrawable(this.micButton.getContext(), R.drawable.ic_baseline_mic_off_24);
            // Each button is VISIBLE only if its preference key is in the overlay-button set:
            // audio for the microphone, app, close, videos, drag and photo for their buttons; the
            // lock button follows isOverlayLockShown().
            micVisibility = overlayOptionsMic ? View.VISIBLE : View.GONE;
            appVisibility = overlayOptionsApp ? View.VISIBLE : View.GONE;

            // Every size, the root padding and the Flow gap are a base dimension times the factor;
            // e.g. a 40 px base with factor 1.5 gives 60 px. The record button has its own base,
            // overlay_btn_rec_size.
            lockSize = this.lockButton.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            closeSize = this.closeButton.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            float paddingValue = this.rootLayout.getResources().getDimension(R.dimen.overlay_btn_horizontal_margin_small) * preferenceFloatValue;
            recSize = this.recButton.getResources().getDimension(R.dimen.overlay_btn_rec_size) * preferenceFloatValue;
            micSize = this.micButton.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            flowGap = this.flowLayout.getResources().getDimension(R.dimen.overlay_btn_horizontal_margin) * preferenceFloatValue;
            photoSize = this.photoButton.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            appSize = this.appButton.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            dragSize = this.dragHandle.getResources().getDimension(R.dimen.overlay_btn_size) * preferenceFloatValue;
            videosSize = preferenceFloatValue * this.videosButton.getResources().getDimension(R.dimen.overlay_btn_size);

            lockVisibility = result ? View.VISIBLE : View.GONE;
            photoVisibility = overlayOptionsPhoto ? View.VISIBLE : View.GONE;
            closeVisibility = overlayOptionsClose ? View.VISIBLE : View.GONE;
            videosVisibility = overlayOptionsVideos ? View.VISIBLE : View.GONE;
            dragVisibility = overlayOptionsDrag ? View.VISIBLE : View.GONE;
            preferenceValue = paddingValue;
        }

        // Uses the same mask as the computation above, so these writes happen only when the values
        // were just computed.
        if ((dirtyFlags & 0xcL) != 0L) {
            View v = rootLayout;
            // The value is boxed from a primitive, so the null check never skips it; it is rounded
            // to whole pixels, e.g. 7.5 becomes 8.
            Float horizontalPadding = preferenceValue;
            Intrinsics.checkNotNullParameter(v, "v");
            if (horizontalPadding != null) {
                int px = MathKt.roundToInt(horizontalPadding);
                v.setPadding(px, v.getPaddingTop(), px, v.getPaddingBottom());
            }

            // Runs after the horizontal padding, so the left and right values it reads back are
            // the ones just set; both axes end up with the same padding.
            View paddedView = rootLayout;
            Float verticalPadding = preferenceValue;
            Intrinsics.checkNotNullParameter(paddedView, "v");
            if (verticalPadding != null) {
                int px = MathKt.roundToInt(verticalPadding);
                paddedView.setPadding(paddedView.getPaddingLeft(), px, paddedView.getPaddingRight(), px);
            }

            // The Flow gets one value both for the gap between items in a row and for the gap
            // between rows.
            Flow horizontalFlow = flowLayout;
            Float horizontalGap = flowGap;
            Intrinsics.checkNotNullParameter(horizontalFlow, "v");
            if (horizontalGap != null) {
                horizontalFlow.setHorizontalGap(MathKt.roundToInt(horizontalGap));
            }

            Flow verticalFlow = flowLayout;
            Float verticalGap = flowGap;
            Intrinsics.checkNotNullParameter(verticalFlow, "v");
            if (verticalGap != null) {
                verticalFlow.setVerticalGap(MathKt.roundToInt(verticalGap));
            }

            // Each button is passed to AppHelpers.setLayoutSize with the same value for both size
            // arguments.
            this.appButton.setVisibility(appVisibility);
            AppHelpers.setLayoutSize(appButton, appSize, appSize);
            this.micButton.setImageDrawable(micDrawable);
            this.micButton.setVisibility(micVisibility);
            AppHelpers.setLayoutSize(micButton, micSize, micSize);
            this.closeButton.setVisibility(closeVisibility);
            AppHelpers.setLayoutSize(closeButton, closeSize, closeSize);
            this.dragHandle.setVisibility(dragVisibility);
            AppHelpers.setLayoutSize(dragHandle, dragSize, dragSize);
            this.lockButton.setVisibility(lockVisibility);
            AppHelpers.setLayoutSize(lockButton, lockSize, lockSize);
            // The record button gets no visibility binding and stays shown; only its size and
            // colour change.
            AppHelpers.setLayoutSize(recButton, recSize, recSize);
            this.photoButton.setVisibility(photoVisibility);
            AppHelpers.setLayoutSize(photoButton, photoSize, photoSize);
            this.videosButton.setVisibility(videosVisibility);
            AppHelpers.setLayoutSize(videosButton, videosSize, videosSize);
        }

        if ((dirtyFlags & 9) != 0L) {
            this.lockButton.setImageDrawable(lockDrawable);
            // On releases before Lollipop the tint call is skipped, so the lock button shows its
            // drawable untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.lockButton.setImageTintList(ColorStateList.valueOf(lockColor));
            }
        }

        // MULTIPLY scales the drawable's colours by recColor: white leaves them unchanged, while
        // red_A400 tints them toward red.
        if ((dirtyFlags & 0xa) != 0L) {

            ImageView view = recButton;
            Intrinsics.checkNotNullParameter(view, "view");
            view.setColorFilter(recColor, PorterDuff.Mode.MULTIPLY);
        }
    }

}
