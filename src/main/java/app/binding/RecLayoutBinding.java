/*
 * Binds the recording screen's views to observable state. Each setter stores a LiveData,
 * ObservableField, ObservableBoolean or plain value, registers for change callbacks in a numbered
 * slot, sets a bit in mDirtyFlags and requests a rebind. onFieldChange turns a callback from a
 * registered source back into its bit. invalidateAll marks everything dirty and also invalidates
 * the nested record-controls binding. executeBindings takes and clears the flags under the lock,
 * recomputes only the expression groups whose mask meets them, writes drawables, texts,
 * visibilities and keep-screen-on to the views, and then executes the nested binding.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.base.ui.view.AutoFitSurfaceView;
import com.quadelix.backgroundvideorecorder.base.ui.view.TextOutlineView;

import java.util.Locale;

import app.rec.ui.ActionTypeMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import mode.DayNightMode;
import app.settings.AppSettings;
import spans.OutlineSpan;
import kotlin.Pair;
import com.quadelix.backgroundvideorecorder.BR;

/**
 * The views and variables used here are inherited fields; this class fills them from the mapped
 * slots and keeps them in step with the bound values.
 */
public final class RecLayoutBinding extends PlayerControlsBinding {

	/**
	 * Describes the single included layout that is placed inside slot 1 and bound at slot 18;
	 * mapBindings uses it.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Maps view ids to binding slots for views that have an id but no binding expression, so
	 * mapBindings can find them.
	 */
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts with every bit set until invalidateAll in the constructor replaces it with 0x4000.
	 * Bits 1 to 8192 mark single variables: 1 lock, 2 flash, 4 free space, 8 status, 16 file size,
	 * 32 audio, 64 elapsed time, 128 recording state, 256 day-night, 512 record controls, 1024
	 * controlsAlpha, 2048 showControls, 4096 viewModel, 8192 showPreview. Bit 0x4000 means all of
	 * them. Higher bits are added only inside executeBindings. Every access outside
	 * executeBindings's local copy is synchronized on this.
	 */
	public long mDirtyFlags = -1L;

	/**
	 * Slot 0, the root view; its keep-screen-on flag follows the settings.
	 */
	public final FrameLayout bindingRoot;

	/**
	 * Slot 10; its image resource is set from the day-night mode.
	 */
	public final ImageButton dayNightImage;

	/**
	 * Slot 11; shows the label built from the day-night mode.
	 */
	public final TextOutlineView dayNightText;

	/**
	 * Builds the slot array from the inflated root view and hands it to the private constructor.
	 */
	public RecLayoutBinding(View view) {
		// 26 is the number of slots in bindings, from index 0 for the root up to 25; the indices
		// used below must stay within it.
		this(view, ViewDataBinding.mapBindings(null, view, 26, sIncludes, sViewsWithIds));
	}

	/**
	 * Casts each slot to the type the parent constructor expects. Slot 18 holds the included
	 * record-controls binding rather than a view, so a change to the slot numbers in sViewsWithIds
	 * or sIncludes must be made here too.
	 */
	private RecLayoutBinding(View view, Object[] bindings) {
		super(null, view, (FrameLayout) bindings[22], (RecordControlsBinding) bindings[18], (View) bindings[20], (TextOutlineView) bindings[14], (ImageButton) bindings[4], (LinearLayout) bindings[8], (ImageButton) bindings[2], (LinearLayout) bindings[9], (ImageButton) bindings[7], (TextView) bindings[17], (ImageButton) bindings[3], (TextOutlineView) bindings[16], (ConstraintLayout) bindings[21], (Button) bindings[13], (ImageButton) bindings[12], (TextOutlineView) bindings[15], (LinearLayout) bindings[6], (TextOutlineView) bindings[24], (ConstraintLayout) bindings[1], (ImageButton) bindings[5], (AutoFitSurfaceView) bindings[19]);
		FlexboxLayout flexboxLayout = (FlexboxLayout) bindings[23];
		FlexboxLayout flexboxLayout2 = (FlexboxLayout) bindings[25];
		// Makes the nested binding a child of this one, so its rebinds follow this binding's
		// passes.
		setContainedBinding(this.recordControls);
		this.bindingRoot = (FrameLayout) bindings[0];
		// Clears the layout tag that mapBindings used to find this view, so the tag no longer
		// marks it for binding.
		this.bindingRoot.setTag((Object) null);
		this.dayNightImage = (ImageButton) bindings[10];
		this.dayNightImage.setTag((Object) null);
		this.dayNightText = (TextOutlineView) bindings[11];
		this.dayNightText.setTag((Object) null);
		this.timerText.setTag((Object) null);
		this.micButton.setTag((Object) null);
		this.zoomBar.setTag((Object) null);
		this.cameraChangeButton.setTag((Object) null);
		this.dayNightBox.setTag((Object) null);
		this.donateButton.setTag((Object) null);
		this.statusText.setTag((Object) null);
		this.flashButton.setTag((Object) null);
		this.freeSpaceText.setTag((Object) null);
		this.zoomResetButton.setTag((Object) null);
		this.captureButton.setTag((Object) null);
		this.sizeText.setTag((Object) null);
		this.qualityBar.setTag((Object) null);
		this.controlsLayout.setTag((Object) null);
		this.lockButton.setTag((Object) null);
		// Stores this binding on the root view, so a lookup of the binding from the view returns
		// this object.
		view.setTag(R.id.dataBinding, this);
		// Sets the all-dirty bit and schedules the first full executeBindings pass.
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int position) {
		switch (index) {
			case 0:
				LiveData liveData = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 1;
				}
				return true;
			case 1:
				LiveData liveData2 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 2;
				}
				return true;
			case 2:
				ObservableField observable = (ObservableField) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 4;
				}
				return true;
			case 3:
				LiveData liveData3 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 8;
				}
				return true;
			case 4:
				LiveData liveData4 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 16;
				}
				return true;
			case 5:
				ObservableBoolean observableBoolean = (ObservableBoolean) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 32;
				}
				return true;
			case 6:
				LiveData liveData5 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 64;
				}
				return true;
			case 7:
				LiveData liveData6 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 128;
				}
				return true;
			case 8:
				LiveData liveData7 = (LiveData) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 256;
				}
				return true;
			case 9:
				RecordControlsBinding recordControlsBinding = (RecordControlsBinding) obj;
				if (position != 0) {
					return false;
				}
				synchronized (this) {
					this.mDirtyFlags |= 512;
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.recordControls.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setAudioRecording(ObservableBoolean audioRecording) {
		updateRegistration(5, audioRecording);
		this.audioRecording = audioRecording;
		synchronized (this) {
			this.mDirtyFlags |= 32;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}

	@Override
	public final void setElapsedTime(LiveData timer) {
		updateLiveDataRegistration(6, timer);
		this.zoomLevel = timer;
		synchronized (this) {
			this.mDirtyFlags |= 64;
		}
		notifyPropertyChanged(3);
		requestRebind();
	}

	@Override
	public final void setStatus(LiveData timer) {
		updateLiveDataRegistration(3, timer);
		this.recordingState = timer;
		synchronized (this) {
			this.mDirtyFlags |= 8;
		}
		notifyPropertyChanged(5);
		requestRebind();
	}

	@Override
	public final void setFreeSpace(ObservableField zoomValue) {
		updateRegistration(2, zoomValue);
		this.zoomValue = zoomValue;
		synchronized (this) {
			this.mDirtyFlags |= 4;
		}
		notifyPropertyChanged(9);
		requestRebind();
	}

	@Override
	public final void setLocked(LiveData timer) {
		updateLiveDataRegistration(0, timer);
		this.fileSizeLabel = timer;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(17);
		requestRebind();
	}

	@Override
	public final void setControlsAlpha(float f) {
		this.controlsAlpha = f;
		synchronized (this) {
			this.mDirtyFlags |= 1024;
		}
		notifyPropertyChanged(24);
		requestRebind();
	}

	@Override
	public final void setFileSize(LiveData timer) {
		updateLiveDataRegistration(4, timer);
		this.elapsedTime = timer;
		synchronized (this) {
			this.mDirtyFlags |= 16;
		}
		notifyPropertyChanged(32);
		requestRebind();
	}

	@Override
	public final void setFlashMode(LiveData flashMode) {
		updateLiveDataRegistration(1, flashMode);
		this.flashMode = flashMode;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.flashMode);
		requestRebind();
	}

	@Override
	public final void setRecordingState(LiveData recording) {
		updateLiveDataRegistration(7, recording);
		this.cameraName = recording;
		synchronized (this) {
			this.mDirtyFlags |= 128;
		}
		notifyPropertyChanged(BR.recordingState);
		requestRebind();
	}

	@Override
	public final void setDayNightMode(LiveData dayNightMode) {
		updateLiveDataRegistration(8, dayNightMode);
		this.exposureLevel = dayNightMode;
		synchronized (this) {
			this.mDirtyFlags |= 256;
		}
		notifyPropertyChanged(BR.dayNightMode);
		requestRebind();
	}

	@Override
	public final void setShowControls(boolean showControls) {
		this.showControls = showControls;
		synchronized (this) {
			this.mDirtyFlags |= 2048;
		}
		notifyPropertyChanged(BR.showControls);
		requestRebind();
	}

	@Override
	public final void setViewModel(AppSettings viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 4096;
		}
		notifyPropertyChanged(BR.viewModel);
		requestRebind();
	}

	@Override
	public final void setShowPreview(boolean showPreview) {
		this.showPreview = showPreview;
		synchronized (this) {
			this.mDirtyFlags |= 8192;
		}
		notifyPropertyChanged(BR.showPreview);
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		if (BR.lockedState == variableId) {
			setLocked((LiveData) variable);
		} else if (BR.flashMode == variableId) {
			setFlashMode((LiveData) variable);
		} else if (BR.freeSpace == variableId) {
			setFreeSpace((ObservableField) variable);
		} else if (BR.status == variableId) {
			setStatus((LiveData) variable);
		} else if (BR.fileSize == variableId) {
			setFileSize((LiveData) variable);
		} else if (BR.audioRecording == variableId) {
			setAudioRecording((ObservableBoolean) variable);
		} else if (BR.elapsedTime == variableId) {
			setElapsedTime((LiveData) variable);
		} else if (BR.recordingState == variableId) {
			setRecordingState((LiveData) variable);
		} else if (BR.dayNightMode == variableId) {
			setDayNightMode((LiveData) variable);
		} else if (BR.zoom == variableId) {
			setControlsAlpha((Float) variable);
		} else if (BR.showControls == variableId) {
			setShowControls((Boolean) variable);
		} else if (BR.viewModel == variableId) {
			setViewModel((AppSettings) variable);
		} else if (BR.showPreview == variableId) {
			setShowPreview((Boolean) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 16384;
		}
		this.recordControls.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.recordControls.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	// The low bits mark changed variables; the high bits record which branch of each condition was taken.
	@Override
	public final void executeBindings() {
		// Reading and clearing the flags under the lock means a setter that runs during the pass
		// sets fresh bits and causes another pass, so its change is not lost.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Each variable is read once into a local, so the whole pass works from one set of values.
		LiveData lockedData = this.fileSizeLabel;
		LiveData flashData = this.flashMode;
		ObservableField freeSpaceField = this.zoomValue;
		LiveData statusData = this.recordingState;
		LiveData sizeData = this.elapsedTime;
		float zoom = this.controlsAlpha;
		boolean controlsShown = this.showControls;
		ObservableBoolean audioField = this.audioRecording;
		LiveData timerShownData = this.zoomLevel;
		LiveData cameraNameData = this.cameraName;
		LiveData dayNightData = this.exposureLevel;
		AppSettings settings = this.viewModel;
		boolean previewShown = this.showPreview;

		// Every group mask includes 0x4000, the bit invalidateAll sets, so the first pass evaluates
		// every expression; for example 0x4001 is 0x4000 plus bit 1 for the lock data.
		long lockDirty = dirtyFlags & 0x4001L;
		int lockTint;
		boolean locked;
		Boolean lockedValue;
		Drawable lockDrawable;
		// safeUnbox turns a null LiveData value into false, so a missing value shows the open lock
		// with a white tint. A true value gives the closed lock with a yellow tint.
		if (lockDirty != 0L) {
			if (lockedData != null) {
				lockedValue = (Boolean) lockedData.getValue();
			} else {
				lockedValue = null;
			}
			locked = ViewDataBinding.safeUnbox(lockedValue);
			if (lockDirty != 0L) {
				if (locked) {
					dirtyFlags = dirtyFlags | 0x400000L | 0x40000000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x200000L | 0x20000000000L;
				}
			}
			if (locked) {
				lockDrawable = AppCompatResources.getDrawable(this.lockButton.getContext(), R.drawable.ic_baseline_lock_24);
			} else {
				lockDrawable = AppCompatResources.getDrawable(this.lockButton.getContext(), R.drawable.ic_lock_open);
			}
			lockTint = ViewDataBinding.getColorFromResource(this.lockButton,
					locked ? R.color.yellow_200 : android.R.color.white);
		} else {
			lockDrawable = null;
			lockedValue = null;
			lockTint = 0;
			locked = false;
		}

		long flashDirty = dirtyFlags & 0x4002L;
		Drawable flashDrawable;
		if (flashDirty != 0L) {
			// A null source or a null value counts as off and shows the flash-off icon.
			boolean flashOn = ViewDataBinding.safeUnbox(flashData != null ? (Boolean) flashData.getValue() : null);
			if (flashDirty != 0L) {
				dirtyFlags |= flashOn ? 70368744177664L : 35184372088832L;
			}
			if (flashOn) {
				flashDrawable = AppCompatResources.getDrawable(this.flashButton.getContext(), R.drawable.ic_baseline_flash_on_24);
			} else {
				flashDrawable = AppCompatResources.getDrawable(this.flashButton.getContext(), R.drawable.ic_baseline_flash_off_24);
			}
		} else {
			flashDrawable = null;
		}

		long freeSpaceDirty = dirtyFlags & 0x4004L;
		String freeSpace;
		boolean hasFreeSpace;
		int freeSpaceVisibility;
		// Visibility 0 is VISIBLE and 8 is GONE. A null field hides freeSpaceText, and its label
		// is cleared further down.
		if (freeSpaceDirty != 0L) {
			if (freeSpaceField != null) {
				freeSpace = (String) freeSpaceField.get();
			} else {
				freeSpace = null;
			}
			hasFreeSpace = freeSpace != null;
			if (freeSpaceDirty != 0L) {
				if (hasFreeSpace) {
					dirtyFlags = dirtyFlags | 0x1000000000L | 0x10000000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x800000000L | 0x8000000000L;
				}
			}
			freeSpaceVisibility = hasFreeSpace ? 0 : 8;
		} else {
			freeSpace = null;
			hasFreeSpace = false;
			freeSpaceVisibility = 0;
		}

		long statusDirty = dirtyFlags & 0x4008L;
		boolean statusMissing;
		int statusVisibility;
		String status;
		// A null status uses visibility 4, INVISIBLE, so the text keeps its space in the layout.
		// It is also swapped for an empty string later.
		if (statusDirty != 0L) {
			if (statusData != null) {
				status = (String) statusData.getValue();
			} else {
				status = null;
			}
			statusMissing = status == null;
			boolean hasStatus = status != null;
			if (statusDirty != 0L) {
				dirtyFlags |= statusMissing ? 17592186044416L : 8796093022208L;
			}
			if ((dirtyFlags & 0x4008L) != 0L) {
				dirtyFlags |= hasStatus ? 4294967296L : 2147483648L;
			}
			statusVisibility = hasStatus ? 0 : 4;
		} else {
			status = null;
			statusMissing = false;
			statusVisibility = 0;
		}

		long sizeDirty = dirtyFlags & 0x4010L;
		int sizeVisibility;
		String sizeLabel;
		// A null label removes sizeText with GONE.
		if (sizeDirty != 0L) {
			if (sizeData != null) {
				sizeLabel = (String) sizeData.getValue();
			} else {
				sizeLabel = null;
			}
			boolean hasSize = sizeLabel != null;
			if (sizeDirty != 0L) {
				dirtyFlags |= hasSize ? 1073741824L : 536870912L;
			}
			sizeVisibility = hasSize ? 0 : 8;
		} else {
			sizeLabel = null;
			sizeVisibility = 0;
		}

		long zoomDirty = dirtyFlags & 0x4400L;
		int zoomVisibility;
		String zoomLabel;
		// The label is visible only when zoom is not exactly 1.0. For example, 2.5 is formatted
		// with format_zoom_x and then joined with the zoom and reset strings through ph_lined_3s,
		// while 1.0 hides the button. String.format uses the default locale.
		if (zoomDirty != 0L) {
			String zoomFactor = String.format(this.zoomResetButton.getResources().getString(R.string.format_zoom_x), Float.valueOf(zoom));
			boolean zoomed = zoom != 1.0F;
			if (zoomDirty != 0L) {
				dirtyFlags |= zoomed ? 262144L : 131072L;
			}
			String zoomPattern = this.zoomResetButton.getResources().getString(R.string.ph_lined_3s);
			Object[] zoomArgs = new Object[3];
			zoomArgs[0] = zoomFactor;
			zoomArgs[1] = this.zoomResetButton.getResources().getString(R.string.zoom_text);
			zoomArgs[2] = this.zoomResetButton.getResources().getString(R.string.reset);
			zoomLabel = String.format(zoomPattern, zoomArgs);
			zoomVisibility = zoomed ? 0 : 8;
		} else {
			zoomLabel = null;
			zoomVisibility = 0;
		}

		long controlsDirty = dirtyFlags & 0x4800L;
		int controlsVisibility;
		// This visibility is applied only to donateButton.
		if (controlsDirty != 0L) {
			if (controlsDirty != 0L) {
				dirtyFlags |= controlsShown ? 16777216L : 8388608L;
			}
			if (!controlsShown) {
				controlsVisibility = 8;
			} else {
				controlsVisibility = 0;
			}
		} else {
			controlsVisibility = 0;
		}

		long audioDirty = dirtyFlags & 0x4020L;
		Drawable micDrawable;
		// A null ObservableBoolean counts as off and shows the microphone-off icon.
		if (audioDirty != 0L) {
			boolean audioOn;
			if (audioField != null) {
				audioOn = audioField.get();
			} else {
				audioOn = false;
			}
			if (audioDirty != 0L) {
				dirtyFlags |= audioOn ? 281474976710656L : 140737488355328L;
			}
			if (audioOn) {
				micDrawable = AppCompatResources.getDrawable(this.micButton.getContext(), R.drawable.ic_baseline_mic_24);
			} else {
				micDrawable = AppCompatResources.getDrawable(this.micButton.getContext(), R.drawable.ic_baseline_mic_off_24);
			}
		} else {
			micDrawable = null;
		}

		Boolean timerShown;
		// The value is read only when this group is dirty. A null value hides timerText when it is
		// applied.
		if ((dirtyFlags & 0x4040L) != 0L && timerShownData != null) {
			timerShown = (Boolean) timerShownData.getValue();
		} else {
			timerShown = null;
		}

		Boolean cameraNameValue;
		boolean cameraNameUnset;
		// cameraNameUnset is true when the value is null or false. The quality bar uses it.
		if ((dirtyFlags & 0x4080L) != 0L) {
			if (cameraNameData != null) {
				cameraNameValue = (Boolean) cameraNameData.getValue();
			} else {
				cameraNameValue = null;
			}
			cameraNameUnset = !ViewDataBinding.safeUnbox(cameraNameValue);
		} else {
			cameraNameValue = null;
			cameraNameUnset = false;
		}

		int dayNightIcon;
		String dayNightLabel;
		// ActionTypeMap turns the mode's ordinal into a case number. Case 1 builds a label from
		// the rec_day_night_btn_auto_text string and the lower-cased day or night text, picked by
		// the pair's Boolean. Case 2 uses the night text. Any other case, including a null pair,
		// uses the day text.
		if ((dirtyFlags & 0x4100L) != 0L) {
			Pair modeState;
			if (dayNightData != null) {
				modeState = (Pair) dayNightData.getValue();
			} else {
				modeState = null;
			}
			Context context = getRoot().getContext();
			Intrinsics.checkNotNullParameter(context, "context");
			DayNightMode actionType = modeState != null ? (DayNightMode) modeState.getFirst() : null;
			int modeIndex = actionType == null ? -1 : ActionTypeMap.actionTypeIndex[actionType.ordinal()];
			if (modeIndex != 1) {
				if (modeIndex != 2) {
					dayNightLabel = context.getString(R.string.prefs_day_night_mode_day_text);
					Intrinsics.checkNotNullExpressionValue(dayNightLabel, "context.getString(R.stri\u2026_day_night_mode_day_text)");
				} else {
					dayNightLabel = context.getString(R.string.prefs_day_night_mode_night_text);
					Intrinsics.checkNotNullExpressionValue(dayNightLabel, "context.getString(R.stri\u2026ay_night_mode_night_text)");
				}
			} else {
				// modeState is non-null here because case 1 needs a mode. A null second value in
				// the pair would throw NullPointerException during unboxing.
				if ((Boolean) modeState.getSecond()) {
					Object[] nightArgs = new Object[2];
					nightArgs[0] = context.getString(R.string.rec_day_night_btn_auto_text);
					String nightText = context.getString(R.string.prefs_day_night_mode_night_text);
					Intrinsics.checkNotNullExpressionValue(nightText, "context.getString(R.stri\u2026ay_night_mode_night_text)");
					// Lower-casing with a fixed locale gives the same result on every device
					// locale.
					Locale locale = Locale.ENGLISH;
					Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
					Intrinsics.checkNotNullExpressionValue(nightArgs[1] = nightText.toLowerCase(locale), "this as java.lang.String).toLowerCase(locale)");
					dayNightLabel = context.getString(R.string.ph_colon_lined_2s, nightArgs);
				} else {
					Object[] dayArgs = new Object[2];
					dayArgs[0] = context.getString(R.string.rec_day_night_btn_auto_text);
					String dayText = context.getString(R.string.prefs_day_night_mode_day_text);
					Intrinsics.checkNotNullExpressionValue(dayText, "context.getString(R.stri\u2026_day_night_mode_day_text)");
					Locale locale2 = Locale.ENGLISH;
					Intrinsics.checkNotNullExpressionValue(locale2, "ENGLISH");
					Intrinsics.checkNotNullExpressionValue(dayArgs[1] = dayText.toLowerCase(locale2), "this as java.lang.String).toLowerCase(locale)");
					dayNightLabel = context.getString(R.string.ph_colon_lined_2s, dayArgs);
				}
				Intrinsics.checkNotNullExpressionValue(dayNightLabel, "if (dayNightMode.second)\u2026      )\n                }");
			}
			DayNightMode actionType2 = modeState != null ? (DayNightMode) modeState.getFirst() : null;
			// The icon follows the same case number: 1 gives ic_day_night, 2 the night icon, and
			// anything else the sun icon.
			int iconIndex = actionType2 == null ? -1 : ActionTypeMap.actionTypeIndex[actionType2.ordinal()];
			dayNightIcon = iconIndex != 1
					? iconIndex != 2 ? R.drawable.ic_baseline_wb_sunny_24
					: R.drawable.ic_baseline_mode_night_24
					: R.drawable.ic_day_night;
		} else {
			dayNightLabel = null;
			dayNightIcon = 0;
		}

		boolean keepScreenOn;
		int dayNightVisibility;
		int photoVisibility;
		int flashVisibility;
		int cameraChangeVisibility;
		boolean showLockButton;
		int audioVisibility;
		// 0x5081 joins the settings bit 0x1000, the lock data bit 1 and the camera-name bit 0x80,
		// because the lock button's visibility depends on all three.
		if ((dirtyFlags & 0x5081L) != 0L) {
			// Button visibility comes from whether getShowButtons contains the preference key
			// string for that button. A null settings object hides every button and turns
			// keep-screen-on off.
			long settingsDirty = dirtyFlags & 0x5000L;
			if (settingsDirty != 0L) {
				boolean showDayNight;
				boolean showFlash;
				boolean showPhoto;
				boolean showCameraChange;
				boolean showAudio;
				if (settings != null) {
					KProperty property = AppSettings.properties[30];
					keepScreenOn = settings.prefKeepScreenOn.getValue(settings, property);
					showDayNight = settings.getShowButtons()
							.contains(settings.context.getString(R.string.pref_show_day_night_mode_btn));
					showPhoto = settings.getShowButtons()
							.contains(settings.context.getString(R.string.pref_show_take_photo_btn));
					showFlash = settings.hasFlashButton();
					showCameraChange = settings.getShowButtons()
							.contains(settings.context.getString(R.string.pref_show_camera_change_btn));
					showAudio = settings.getShowButtons()
							.contains(settings.context.getString(R.string.pref_show_audio_btn));
				} else {
					showAudio = false;
					showFlash = false;
					keepScreenOn = false;
					showDayNight = false;
					showPhoto = false;
					showCameraChange = false;
				}
				if (settingsDirty != 0L) {
					dirtyFlags |= showDayNight ? 67108864L : 33554432L;
				}
				if ((dirtyFlags & 0x5000L) != 0L) {
					dirtyFlags |= showPhoto ? 17179869184L : 8589934592L;
				}
				if ((dirtyFlags & 0x5000L) != 0L) {
					dirtyFlags |= showFlash ? 1048576L : 524288L;
				}
				if ((dirtyFlags & 0x5000L) != 0L) {
					dirtyFlags |= showCameraChange ? 1125899906842624L : 562949953421312L;
				}
				if ((dirtyFlags & 0x5000L) != 0L) {
					dirtyFlags |= showAudio ? 4503599627370496L : 2251799813685248L;
				}
				dayNightVisibility = showDayNight ? 0 : 8;
				photoVisibility = showPhoto ? 0 : 8;
				flashVisibility = showFlash ? 0 : 8;
				cameraChangeVisibility = showCameraChange ? 0 : 8;
				if (!showAudio) {
					audioVisibility = 8;
				} else {
					audioVisibility = 0;
				}
			} else {
				flashVisibility = 0;
				dayNightVisibility = 0;
				keepScreenOn = false;
				photoVisibility = 0;
				cameraChangeVisibility = 0;
				audioVisibility = 0;
			}
			// Read whenever any of the three bits is dirty, because the lock button's visibility
			// needs it in each case.
			if (settings != null) {
				showLockButton = settings.getShowButtons()
						.contains(settings.context.getString(R.string.pref_show_lock_btn));
			} else {
				showLockButton = false;
			}
			if ((dirtyFlags & 0x5081L) != 0L) {
				dirtyFlags |= showLockButton ? 18014398509481984L : 9007199254740992L;
			}
		} else {
			showLockButton = false;
			audioVisibility = 0;
			flashVisibility = 0;
			dayNightVisibility = 0;
			keepScreenOn = false;
			photoVisibility = 0;
			cameraChangeVisibility = 0;
		}

		long previewDirty = dirtyFlags & 0x6000L;
		int previewVisibility;
		// This visibility is applied only to zoomBar.
		if (previewDirty != 0L) {
			if (previewDirty != 0L) {
				dirtyFlags |= previewShown ? 65536L : 32768L;
			}
			if (!previewShown) {
				previewVisibility = 8;
			} else {
				previewVisibility = 0;
			}
		} else {
			previewVisibility = 0;
		}

		if ((dirtyFlags & 0x20000000000000L) != 0L) {
			locked = ViewDataBinding.safeUnbox(lockedData != null ? (Boolean) lockedData.getValue() : lockedValue);
			if ((dirtyFlags & 0x4001L) != 0L) {
				if (locked) {
					dirtyFlags = dirtyFlags | 0x400000L | 0x40000000000L;
				} else {
					dirtyFlags = dirtyFlags | 0x200000L | 0x20000000000L;
				}
			}
		}

		String freeSpaceLabel;
		// This bit is set only when free space is non-null. The label joins the free-space value
		// and rec_free_space_text through ph_lined_2s.
		if ((dirtyFlags & 0x10000000000L) != 0L) {
			String freeSpacePattern = this.freeSpaceText.getResources().getString(R.string.ph_lined_2s);
			Object[] freeSpaceArgs = new Object[2];
			freeSpaceArgs[0] = freeSpace;
			freeSpaceArgs[1] = this.freeSpaceText.getResources().getString(R.string.rec_free_space_text);
			freeSpaceLabel = String.format(freeSpacePattern, freeSpaceArgs);
		} else {
			freeSpaceLabel = null;
		}
		// A missing status becomes an empty string, so the text view below gets null text rather
		// than an outlined empty span.
		if ((dirtyFlags & 0x4008L) != 0L) {
			if (statusMissing) {
				status = "";
			}
		} else {
			status = null;
		}
		// This keeps a stale label from being shown when free space is null.
		if ((dirtyFlags & 0x4004L) == 0L || !hasFreeSpace) {
			freeSpaceLabel = null;
		}

		// The lock button counts as "locked" if either the lock-button preference is set or the
		// LiveData value is true, so the preference forces the button available even while
		// unlocked.
		long lockButtonDirty = dirtyFlags & 0x5081L;
		if (lockButtonDirty != 0L) {
			if (showLockButton) {
				locked = true;
			}
			if (lockButtonDirty != 0L) {
				dirtyFlags |= locked ? 268435456L : 134217728L;
			}
		} else {
			// This is reached only when no lock-related bit is dirty, and then the lock visibility
			// is not written.
			locked = false;
		}

		// The lock button is visible only when that combined lock condition holds and the
		// camera-name LiveData value is true; a null value unboxes to false and hides it.
		boolean lockVisible;
		// Bit 0x10000000 is set above only when the combined lock condition is true. In that case
		// the camera-name value is read again through its LiveData, even if its own bit was not
		// dirty.
		if ((dirtyFlags & 0x10000000L) != 0L && ViewDataBinding.safeUnbox(cameraNameData != null ? (Boolean) cameraNameData.getValue() : cameraNameValue)) {
			lockVisible = true;
		} else {
			lockVisible = false;
		}
		long lockVisibilityDirty = dirtyFlags & 0x5081L;
		int lockVisibility;
		if (lockVisibilityDirty != 0L) {
			if (!locked) {
				lockVisible = false;
			}
			if (lockVisibilityDirty != 0L) {
				dirtyFlags |= lockVisible ? 274877906944L : 137438953472L;
			}
			if (!lockVisible) {
				lockVisibility = 8;
			} else {
				lockVisibility = 0;
			}
		} else {
			lockVisibility = 0;
		}

		if ((dirtyFlags & 0x4080L) != 0L) {
			RecordControlsImpl recordControls2 = (RecordControlsImpl) this.recordControls;
			// The nested binding receives the LiveData itself, not its current value.
			recordControls2.setState(cameraNameData);
			View qualityView = this.qualityBar;
			Boolean qualityVisible = cameraNameUnset;
			Intrinsics.checkNotNullParameter(qualityView, "v");
			// The quality bar shows only while the camera-name value is not true, the opposite of
			// the lock button's camera-name condition.
			qualityView.setVisibility((qualityVisible != null ? qualityVisible.booleanValue() : false) ? 0 : 8);
		}
		// Settings-driven values are written together, only when settings changed or everything
		// was invalidated.
		if ((dirtyFlags & 0x5000L) != 0L) {
			this.bindingRoot.setKeepScreenOn(keepScreenOn);
			this.micButton.setVisibility(audioVisibility);
			this.cameraChangeButton.setVisibility(cameraChangeVisibility);
			this.dayNightBox.setVisibility(dayNightVisibility);
			this.flashButton.setVisibility(flashVisibility);
			this.captureButton.setVisibility(photoVisibility);
		}
		if ((dirtyFlags & 0x4100L) != 0L) {
			ImageView dayNightView = this.dayNightImage;
			Intrinsics.checkNotNullParameter(dayNightView, "view");
			// dayNightIcon is always one of three drawables when this group is dirty, so
			// setImageResource never gets 0 here.
			dayNightView.setImageResource(dayNightIcon);
			TextViewBindingAdapter.setText(this.dayNightText, dayNightLabel);
		}
		if ((dirtyFlags & 0x4040L) != 0L) {
			View timerView = this.timerText;
			Intrinsics.checkNotNullParameter(timerView, "v");
			timerView.setVisibility((timerShown != null ? timerShown.booleanValue() : false) ? 0 : 8);
		}
		if ((dirtyFlags & 0x4020L) != 0L) {
			this.micButton.setImageDrawable(micDrawable);
		}
		if ((dirtyFlags & 0x6000L) != 0L) {
			this.zoomBar.setVisibility(previewVisibility);
		}
		if ((0x4800L & dirtyFlags) != 0L) {
			this.donateButton.setVisibility(controlsVisibility);
		}
		if ((dirtyFlags & 0x4008L) != 0L) {
			// The text is wrapped in an OutlineSpan that covers the whole string and uses the
			// small outline size. An empty or null status clears the text.
			this.statusText.setVisibility(statusVisibility);
			TextView statusView = this.statusText;
			Float smallSize = statusView.getResources().getDimension(R.dimen.outline_text_size_small);
			SpannableString spannableString;
			if (status == null || status.length() == 0) {
				spannableString = null;
			} else {
				spannableString = new SpannableString(status);
				spannableString.setSpan(new OutlineSpan(-1,
						smallSize != null ? smallSize.floatValue()
						: statusView.getResources().getDimension(R.dimen.outline_text_size)),
						0, status.length(), 33);
			}
			statusView.setText(spannableString);
		}
		if ((dirtyFlags & 0x4002L) != 0L) {
			this.flashButton.setImageDrawable(flashDrawable);
		}
		if ((dirtyFlags & 0x4004L) != 0L) {
			TextViewBindingAdapter.setText(this.freeSpaceText, freeSpaceLabel);
			this.freeSpaceText.setVisibility(freeSpaceVisibility);
		}
		if ((dirtyFlags & 0x4400L) != 0L) {
			TextViewBindingAdapter.setText(this.zoomResetButton, zoomLabel);
			this.zoomResetButton.setVisibility(zoomVisibility);
		}
		if ((dirtyFlags & 0x4010L) != 0L) {
			TextViewBindingAdapter.setText(this.sizeText, sizeLabel);
			this.sizeText.setVisibility(sizeVisibility);
		}
		// The tint is applied only on API 21 and above, where ImageView.setImageTintList exists.
		if ((dirtyFlags & 0x4001L) != 0L) {
			this.lockButton.setImageDrawable(lockDrawable);
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.lockButton.setImageTintList(ColorStateList.valueOf(lockTint));
			}
		}
		if ((dirtyFlags & 0x5081L) != 0L) {
			this.lockButton.setVisibility(lockVisibility);
		}
		// Runs after this binding's own views are updated, so the nested controls bind in the same
		// pass.
		executeBindingsOn(this.recordControls);
	}

	// Included control layout and the ids of the views that are bound without expressions.
	static {
		// The one included layout, layout_control_view, is declared inside the view at slot 1 and
		// bound at slot 18.
		String[] includeNames = new String[1];
		int[] includeIndexes = new int[1];
		int[] includeLayouts = new int[1];
		includeNames[0] = "layout_control_view";
		includeIndexes[0] = 18;
		includeLayouts[0] = R.layout.layout_control_view;
		sIncludes = new ViewDataBinding.IncludedLayouts(26);
		sIncludes.setIncludes(1, includeNames, includeIndexes, includeLayouts);
		sViewsWithIds = new SparseIntArray();
		// Each id maps to its slot in bindings, and these numbers must match the casts in the
		// constructor.
		sViewsWithIds.put(R.id.surface_view, 19);
		sViewsWithIds.put(R.id.photo_overlay, 20);
		sViewsWithIds.put(R.id.rec_layout_ui_top, 21);
		sViewsWithIds.put(R.id.ad_frame_layout, 22);
		sViewsWithIds.put(R.id.rec_layout_left_buttons, 23);
		sViewsWithIds.put(R.id.rec_timer_auto_rec_text, 24);
		sViewsWithIds.put(R.id.rec_layout_right_buttons, 25);
	}
}
