/*
 * Copies Boolean changes observed for the floating panel into its data binding. Each change stores
 * the value on a binding field, sets that field's dirty bit under the binding's lock, notifies the
 * property and requests a rebind.
 */
package app.overlay;

import androidx.lifecycle.Observer;

import app.binding.OverlayControlsBinding;

import com.quadelix.backgroundvideorecorder.BR;

import kotlin.jvm.internal.Intrinsics;

/**
 * `kind` 0 mirrors the recording flag into the binding with dirty bit 2. Every other kind mirrors
 * the lock flag with dirty bit 1.
 */
public final class CameraFlagObserver implements Observer {

    /**
     * Fixed at construction and picks the branch in onChanged.
     */
    public final int kind;
    public final FloatingControls panel;

    public CameraFlagObserver(FloatingControls floatingControls, int kind) {
        this.kind = kind;
        this.panel = floatingControls;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                // The unboxing cast assumes a non-null Boolean, and a null value throws
                // NullPointerException.
                boolean isRecording = ((Boolean) obj).booleanValue();
                FloatingControls self = this.panel;
                Intrinsics.checkNotNullParameter(self, "this$0");

                OverlayControlsBinding overlayControlsBinding = (OverlayControlsBinding) self.binding;
                overlayControlsBinding.state = isRecording;
                // The field is written first and the dirty bit is set afterwards while holding the
                // binding's monitor. requestRebind comes last, once both are in place.
                synchronized (overlayControlsBinding) {
                    overlayControlsBinding.dirtyFlags |= 2L;
                }
                overlayControlsBinding.notifyPropertyChanged(BR.state);
                overlayControlsBinding.requestRebind();
                break;
            }
            default:
                FloatingControls self = this.panel;
                boolean isLocked = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(self, "this$0");
                OverlayControlsBinding overlayControlsBinding = (OverlayControlsBinding) self.binding;
                // The incoming flag goes into the binding's isRecording field, which is tracked by
                // dirty bit 1 and BR.isRecording.
                overlayControlsBinding.isRecording = isLocked;
                synchronized (overlayControlsBinding) {
                    overlayControlsBinding.dirtyFlags |= 1L;
                }
                overlayControlsBinding.notifyPropertyChanged(BR.isRecording);
                overlayControlsBinding.requestRebind();
                break;
        }
    }
}
