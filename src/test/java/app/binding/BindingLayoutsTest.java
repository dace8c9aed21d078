/*
 * Inflates each mapped layout, wraps it in its binding or lets DataBindingUtil build one, and
 * checks by reflection that every final View field is filled. Some bindings also get variables and
 * executePendingBindings, so their binding expressions run during the test.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quadelix.backgroundvideorecorder.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each layout that the app's binding classes map, inflated as the data-binding compiler writes it,
 * gives its binding with every view field set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {
    private View inflate(int layout) {
        // The AppCompat theme wrapper lets layouts with AppCompat widgets or theme attributes
        // inflate on the plain Application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        // No parent and no attach, so the inflated root itself comes back for the binding
        // constructor.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    private static void assertViewsSet(Object binding) throws IllegalAccessException {
        assertNotNull(binding);
        // Walks up to, but not including, ViewDataBinding, so fields of parent binding classes
        // count too; a binding outside that hierarchy would reach null past Object and fail with a
        // NullPointerException.
        for (Class<?> c = binding.getClass(); c != androidx.databinding.ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only final instance fields of a View type count; static fields and non-view
                // fields are skipped.
                if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    // Lets the check read fields that are not public.
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void layoutsGiveTheirBindings() throws IllegalAccessException {
        View folder = inflate(R.layout.layout_folder_item);
        FolderItemImpl folderBinding = new FolderItemImpl(folder);
        assertViewsSet(folderBinding);
        // Constructing the binding must tag the root, so getBinding returns that same object.
        assertSame(folderBinding, androidx.databinding.DataBindingUtil.getBinding(folder));
        assertViewsSet(new FolderBackItemImpl(inflate(R.layout.layout_folder_back_item)));
        assertViewsSet(new VideoFileItemImpl(inflate(R.layout.layout_video_file_item)));
        assertViewsSet(new NonItemImpl(inflate(R.layout.layout_non_item)));
        assertViewsSet(new VideoFileBinding(inflate(R.layout.layout_video_file_preview)));
        assertViewsSet(new PrivacyConsentImpl(inflate(R.layout.dialog_privacy_policy)));
        assertViewsSet(new SwipeRefreshBinding(inflate(R.layout.activity_prefs)));
        assertViewsSet(new RecordControlsImpl(inflate(R.layout.layout_control_view)));
        ListScreenImpl videos = new ListScreenImpl(inflate(R.layout.activity_videos));
        assertViewsSet(videos);
        videos.setIsEmpty(true);
        videos.setSubtitle("/sdcard/Movies");
        // Runs the pending expressions now instead of on the next frame, so an error in them fails
        // this test.
        videos.executePendingBindings();
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        // DataBindingUtil picks the binding through the app's mapper, and the assignment fails
        // with ClassCastException unless it is a RecLayoutBinding.
        RecLayoutBinding rec = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_rec, null, false);
        assertViewsSet(rec);
        // The included controls layout's own binding is checked as well.
        assertViewsSet(rec.recordControls);
        rec.executePendingBindings();
        OverlayControlsBinding overlay = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_overlay, null, false);
        assertViewsSet(overlay);
        overlay.setIsRecording(true);
        overlay.executePendingBindings();
        // Only non-null is required here, so the mapper must know this layout.
        assertNotNull(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_video_file_item, null, false));
        // the donation layouts come through the SDK module's mapper
        assertViewsSet(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_donate_dlg, null, false));
        assertViewsSet(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_donate_item_dlg, null, false));
    }
}
