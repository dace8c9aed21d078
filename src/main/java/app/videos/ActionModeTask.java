/*
 * Runs one of two actions on the videos screen as a no-argument callback. The constructor fixes
 * kind and the activity, and invoke() returns Unit after perform() has done the work. Kind 0
 * starts the toolbar's action mode with the list adapter. Any other kind asks the activity's view
 * model to reload. Kind 0 needs the activity's adapter and binding to be assigned before it runs.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import app.binding.ListScreenBinding;
import app.videos2.FileListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * kind selects the action. 0 starts the toolbar action mode, and any other value reloads the
 * list.
 */
public final class ActionModeTask extends Lambda<Object> implements Function0<Object> {
    public final int kind;

    public final VideosActivity activity;

    public ActionModeTask(VideosActivity videosActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = videosActivity;
    }

    public final void perform() {
        int kind = this.kind;
        VideosActivity videosActivity = this.activity;
        switch (kind) {
            case 0:
                // Kotlin's lateinit check guards both fields: reading the adapter or the binding
                // before the activity assigns it throws an uninitialized-property exception. No
                // null is passed on.
                FileListAdapter fileListAdapter = videosActivity.videosAdapter;
                if (fileListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                ListScreenBinding listScreenBinding = videosActivity.binding;
                if (listScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The adapter is passed as the ActionMode callback, so the adapter receives the
                // mode's create, item-click and destroy events.
                listScreenBinding.toolbar.startActionMode(fileListAdapter);
                return;
            default:
                VideoListViewModel.reload(videosActivity.getViewModel(), null, null, 7);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // Both branches call perform(), which makes the real choice on kind.
        switch (this.kind) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
