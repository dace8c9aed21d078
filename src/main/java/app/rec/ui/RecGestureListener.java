/*
 * Maps long presses and single taps on the recording screen to the action chosen in settings. Each
 * handler walks the values from EnumSupport.valuesOf(4) and turns each into its name with
 * TextHelpers.gestureActionName. It stops at the first name equal to the stored preference string.
 * That value's ordinal then selects toggling recording, requesting unlock or ensuring storage
 * access. The long-press and tap preferences are read separately, so the two gestures can trigger
 * different actions.
 */
package app.rec.ui;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.settings.AppSettings;
import enums.EnumSupport;
import kotlin.reflect.KProperty;

import java.util.NoSuchElementException;
import app.util.TextHelpers;

public final class RecGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecActivity activity;

    public RecGestureListener(RecActivity recActivity) {
        super();
        this.activity = recActivity;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        super.onLongPress(motionEvent);
        RecActivity recActivity = this.activity;
        androidx.databinding.ViewDataBinding binding = recActivity.binding;
        // Haptic feedback is given only when the binding and its root view exist; the action below
        // runs either way.
        if (binding != null) {
            View view = binding.getRoot();
            if (view != null) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
        AppSettings prefsManager = recActivity.getPrefsManager();
        int[] actionTypes = EnumSupport.valuesOf(4);
        // run the action configured for a long press
        for (int actionType : actionTypes) {
            String name = TextHelpers.gestureActionName(actionType);
            KProperty longPressProperty = AppSettings.properties[48];
            if (kotlin.jvm.internal.Intrinsics.areEqual(name, prefsManager.prefUiLongClick.getValue(prefsManager, longPressProperty))) {
                int ordinal = EnumSupport.ordinalOf(actionType);
                // A matched value whose ordinal is none of these three does nothing but still ends
                // the search.
                if (ordinal == GestureAction.START_STOP_REC.ordinal()) {
                    recActivity.toggleRecording();
                } else if (ordinal == GestureAction.LOCK_UNLOCK.ordinal()) {
                    recActivity.requestUnlock();
                } else if (ordinal == GestureAction.STORAGE_ACCESS.ordinal()) {
                    recActivity.ensureStorageAccess();
                }
                return;
            }
        }
        // Reached only when no value's name equals the stored preference, so the long press then
        // throws instead of doing nothing.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        RecActivity recActivity = this.activity;
        AppSettings prefsManager = recActivity.getPrefsManager();
        // run the action configured for a single tap
        for (int actionType : EnumSupport.valuesOf(4)) {
            String name = TextHelpers.gestureActionName(actionType);
            KProperty singleTapProperty = AppSettings.properties[47];
            if (kotlin.jvm.internal.Intrinsics.areEqual(name, prefsManager.prefUiClick.getValue(prefsManager, singleTapProperty))) {
                int ordinal = EnumSupport.ordinalOf(actionType);
                if (ordinal == GestureAction.START_STOP_REC.ordinal()) {
                    recActivity.toggleRecording();
                } else if (ordinal == GestureAction.LOCK_UNLOCK.ordinal()) {
                    recActivity.requestUnlock();
                } else if (ordinal == GestureAction.STORAGE_ACCESS.ordinal()) {
                    recActivity.ensureStorageAccess();
                }
                // Returning true reports the tap as consumed once a configured action has been
                // found, even one that does nothing.
                return true;
            }
        }
        // As with the long press, a stored name that matches no value throws
        // NoSuchElementException.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
