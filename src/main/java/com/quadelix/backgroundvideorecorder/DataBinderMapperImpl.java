/*
 * Resolves data-binding requests for this module's eleven layouts. A layout resource id is first
 * turned into a small local key. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and the matching binding class is constructed. Layouts it does not
 * know return null, so the data-binding framework can go on to the mappers from
 * collectDependencies. getLayoutId and convertBrIdToString work in reverse, from tag to resource
 * id and from binding-variable id to its name, through two nested tables that are filled only when
 * each is first used.
 */
package com.quadelix.backgroundvideorecorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FolderItemImpl;
import app.binding.NonItemImpl;
import app.binding.OverlayControlsBinding;
import app.binding.PrivacyConsentImpl;
import app.binding.RecLayoutBinding;
import app.binding.RecordControlsImpl;
import app.binding.SwipeRefreshBinding;
import app.binding.VideoFileBinding;
import app.binding.FolderBackItemImpl;
import app.binding.VideoFileItemImpl;
import app.binding.ListScreenImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout keys start at 1 because getDataBinder treats 0 as "not one of ours". Each value
     * must stay unique and have its own case in the switch of getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYPREFS = 1;
    private static final int LAYOUT_ACTIVITYREC = 2;
    private static final int LAYOUT_ACTIVITYVIDEOS = 3;
    private static final int LAYOUT_DIALOGPRIVACYPOLICY = 4;
    private static final int LAYOUT_LAYOUTCONTROLVIEW = 5;
    private static final int LAYOUT_LAYOUTFOLDERBACKITEM = 6;
    private static final int LAYOUT_LAYOUTFOLDERITEM = 7;
    private static final int LAYOUT_LAYOUTNONITEM = 8;
    private static final int LAYOUT_LAYOUTOVERLAY = 9;
    private static final int LAYOUT_LAYOUTVIDEOFILEITEM = 10;
    private static final int LAYOUT_LAYOUTVIDEOFILEPREVIEW = 11;
    /**
     * Maps R.layout ids to the local keys above and is sized for the eleven entries. The static
     * block below fills it once, when the class is initialized, and every getDataBinder call reads
     * it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prefs, LAYOUT_ACTIVITYPREFS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rec, LAYOUT_ACTIVITYREC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videos, LAYOUT_ACTIVITYVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_control_view, LAYOUT_LAYOUTCONTROLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_folder_back_item, LAYOUT_LAYOUTFOLDERBACKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_folder_item, LAYOUT_LAYOUTFOLDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_non_item, LAYOUT_LAYOUTNONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_overlay, LAYOUT_LAYOUTOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_file_item, LAYOUT_LAYOUTVIDEOFILEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_file_preview, LAYOUT_LAYOUTVIDEOFILEPREVIEW);
    }
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Extra mappers the framework also consults: one from the data-binding base adapters
        // library and one from a further dependency module. A new list and new mapper objects are
        // built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quadelix.sdk.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, so a layout from another
        // module gives 0 and goes straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag cannot be matched to a binding, so it
            // fails with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own "_0" tag, and a known layout with any other tag
            // throws IllegalArgumentException naming the received tag. Example:
            // R.layout.activity_rec maps to 2, and the tag "layout/activity_rec_0" yields a
            // RecLayoutBinding.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPREFS: {
                    if("layout/activity_prefs_0".equals(tag)) {
                        return new SwipeRefreshBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_prefs is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREC: {
                    if("layout/activity_rec_0".equals(tag)) {
                        return new RecLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rec is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOS: {
                    if("layout/activity_videos_0".equals(tag)) {
                        return new ListScreenImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_videos is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPRIVACYPOLICY: {
                    if("layout/dialog_privacy_policy_0".equals(tag)) {
                        return new PrivacyConsentImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCONTROLVIEW: {
                    if("layout/layout_control_view_0".equals(tag)) {
                        return new RecordControlsImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_control_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFOLDERBACKITEM: {
                    if("layout/layout_folder_back_item_0".equals(tag)) {
                        return new FolderBackItemImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_folder_back_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFOLDERITEM: {
                    if("layout/layout_folder_item_0".equals(tag)) {
                        return new FolderItemImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_folder_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNONITEM: {
                    if("layout/layout_non_item_0".equals(tag)) {
                        return new NonItemImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_non_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTOVERLAY: {
                    if("layout/layout_overlay_0".equals(tag)) {
                        return new OverlayControlsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_overlay is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIDEOFILEITEM: {
                    if("layout/layout_video_file_item_0".equals(tag)) {
                        return new VideoFileItemImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_file_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIDEOFILEPREVIEW: {
                    if("layout/layout_video_file_preview_0".equals(tag)) {
                        return new VideoFileBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_file_preview is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, because every key from
        // 1 to 11 has a case above that either returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form never builds a binding. It returns null for an empty array, for an
        // unknown layout, and also for a known layout once the first view has a tag. It throws
        // only when a known layout's first view has no tag.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two
        // cases apart.
        if (tag == null) {
            return 0;
        }
        // Reading InnerLayoutIdLookup here runs its static initializer on first use. Example:
        // "layout/layout_overlay_0" returns R.layout.layout_overlay. An unlisted string gets null
        // from the map, which is turned into 0 here instead of being unboxed, since unboxing null
        // would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so an unknown binding-variable id
        // gives null rather than an exception.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the names for BR ids. As a nested static class it is initialized only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 38 matches the put calls below. SparseArray grows beyond its starting
         * capacity, so adding a variable needs only another put.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(38);

        static {
            // BR._all has its own entry, so the id data binding uses for whole-object change
            // notifications also resolves to a name.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.dayNightMode, "dayNightMode");
            sKeys.put(BR.audioRecording, "audioRecording");
            sKeys.put(BR.elapsedTime, "elapsedTime");
            sKeys.put(BR.file, "file");
            sKeys.put(BR.status, "status");
            sKeys.put(BR.flashMode, "flashMode");
            sKeys.put(BR.isSelectedItem, "isSelectedItem");
            sKeys.put(BR.subtitle, "subtitle");
            sKeys.put(BR.freeSpace, "freeSpace");
            sKeys.put(BR.presenter, "presenter");
            sKeys.put(BR.isDeleting, "isDeleting");
            sKeys.put(BR.isLoading, "isLoading");
            sKeys.put(BR.isLocked, "isLocked");
            sKeys.put(BR.locked, "locked");
            sKeys.put(BR.isPhotoFolder, "isPhotoFolder");
            sKeys.put(BR.isVideoFolder, "isVideoFolder");
            sKeys.put(BR.lockedState, "lockedState");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.isRecording, "isRecording");
            sKeys.put(BR.limit, "limit");
            sKeys.put(BR.levelText, "levelText");
            sKeys.put(BR.subscribed, "subscribed");
            sKeys.put(BR.filepath, "filepath");
            sKeys.put(BR.zoom, "zoom");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.state, "state");
            sKeys.put(BR.position, "position");
            sKeys.put(BR.recordingState, "recordingState");
            sKeys.put(BR.isEmpty, "isEmpty");
            sKeys.put(BR.purchaseInfo, "purchaseInfo");
            sKeys.put(BR.noAds, "noAds");
            sKeys.put(BR.fileSize, "fileSize");
            sKeys.put(BR.showControls, "showControls");
            sKeys.put(BR.selected, "selected");
            sKeys.put(BR.showPreview, "showPreview");
            sKeys.put(BR.viewHolder, "viewHolder");
            sKeys.put(BR.refreshing, "refreshing");
        }
    }

    /**
     * This is the inverse of the tag checks in getDataBinder. Its keys must be exactly the strings
     * those cases compare against, or getLayoutId and getDataBinder would disagree about a layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            sKeys.put("layout/activity_prefs_0", R.layout.activity_prefs);
            sKeys.put("layout/activity_rec_0", R.layout.activity_rec);
            sKeys.put("layout/activity_videos_0", R.layout.activity_videos);
            sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
            sKeys.put("layout/layout_control_view_0", R.layout.layout_control_view);
            sKeys.put("layout/layout_folder_back_item_0", R.layout.layout_folder_back_item);
            sKeys.put("layout/layout_folder_item_0", R.layout.layout_folder_item);
            sKeys.put("layout/layout_non_item_0", R.layout.layout_non_item);
            sKeys.put("layout/layout_overlay_0", R.layout.layout_overlay);
            sKeys.put("layout/layout_video_file_item_0", R.layout.layout_video_file_item);
            sKeys.put("layout/layout_video_file_preview_0", R.layout.layout_video_file_preview);
        }
    }
}
