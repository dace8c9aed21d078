/*
 * Serves as the observer for three data streams of VideosActivity, with the stream chosen by kind.
 * Kind 0 takes file-list Resource updates: it sets isLoading, and for a finished list it fills the
 * adapter and updates isEmpty and the folder subtitle. Kind 1 takes deletion Resource updates and
 * sets isDeleting. Any other kind takes a size string and sets the action bar title. Each binding
 * write sets a field on ListScreenImpl, ORs in its dirty bit, notifies the property and requests a
 * rebind. The view model's atRoot and activeDir decide the back item, the subtitle and the title.
 */
package app.videos;

import com.quadelix.backgroundvideorecorder.BR;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import app.binding.ListScreenBinding;
import app.binding.ListScreenImpl;
import app.data.Resource;
import app.videos2.FileListAdapter;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.util.List;


public final class VideosObserver implements Observer<Object> {
    /**
     * Chooses the stream handled in onChanged: 0 for the file list, 1 for deletion, any other
     * value for the title size.
     */
    public final int kind;
    public final VideosActivity activity;

    public VideosObserver(VideosActivity videosActivity, int kind) {
        this.kind = kind;
        this.activity = videosActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // These defaults take effect only in the branches that do not set them: loading stays
        // false unless status is 4, and title is always assigned in the default branch.
        boolean loading = false;
        String title = null;
        boolean filesLoading;
        switch (this.kind) {
            case 0:
                VideosActivity activity = this.activity;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(resource, "it");
                ListScreenBinding binding = activity.binding;
                // The binding must be set before the first update arrives. Otherwise an
                // UninitializedPropertyAccessException is thrown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A raw status of 4 turns isLoading on; any other status clears it.
                if (resource.status == 4) {
                    filesLoading = true;
                } else {
                    filesLoading = false;
                }
                ((ListScreenImpl) binding).isLoading = filesLoading;
                // Each field has its own dirty bit: 1 isEmpty, 2 isDeleting, 4 isLoading, 8
                // subtitle. notifyPropertyChanged names the property and requestRebind follows.
                // Reusing a bit would hide another field's change.
                synchronized (binding) {
                    ((ListScreenImpl) binding).mDirtyFlags = ((ListScreenImpl) binding).mDirtyFlags | 4;
                }
                ((ListScreenImpl) binding).notifyPropertyChanged(BR.isLoading);
                ((ListScreenImpl) binding).requestRebind();
                // The list is applied only when the status ordinal is 1. In that case a null
                // payload is an error. Other statuses only update the loading flag.
                if (Resource.ordinalOf(resource.status) == 1) {
                    Object data = resource.data;
                    if (data == null) {
                        // A status with ordinal 1 that carries no data fails here, before the
                        // adapter or binding is touched.
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    List list = (List) data;
                    FileListAdapter fileListAdapter = activity.videosAdapter;
                    if (fileListAdapter != null) {
                        // The back-item flag is copied from atRoot before the list is submitted,
                        // so the adapter has the flag when the new list arrives.
                        fileListAdapter.showBackItem = activity.getViewModel().atRoot;
                        app.videos2.FileListAdapter listAdapter = activity.videosAdapter;
                        if (listAdapter != null) {
                            // The list is submitted with no commit callback.
                            listAdapter.submitList(list, null);
                            ListScreenBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Example: an empty list sets isEmpty to true and ORs dirty bit 1.
                            boolean listEmpty = list.isEmpty();
                            ((ListScreenImpl) binding2).isEmpty = listEmpty;
                            synchronized (binding2) {
                                ((ListScreenImpl) binding2).mDirtyFlags = 1 | ((ListScreenImpl) binding2).mDirtyFlags;
                            }
                            ((ListScreenImpl) binding2).notifyPropertyChanged(BR.isEmpty);
                            ((ListScreenImpl) binding2).requestRebind();
                            ListScreenBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String shownSubtitle = binding3.subtitle;
                            String absolutePath = activity.getViewModel().activeDir.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "currentFolder.absolutePath");
                            // The subtitle is rewritten only when it differs from the active
                            // folder's path, which avoids a needless rebind when the folder is
                            // unchanged.
                            if (!Intrinsics.areEqual(shownSubtitle, absolutePath)) {
                                ListScreenBinding binding4 = activity.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String absolutePath2 = activity.getViewModel().activeDir.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath2, "currentFolder.absolutePath");
                                ((ListScreenImpl) binding4).subtitle = absolutePath2;
                                synchronized (binding4) {
                                    ((ListScreenImpl) binding4).mDirtyFlags = 8 | ((ListScreenImpl) binding4).mDirtyFlags;
                                }
                                ((ListScreenImpl) binding4).notifyPropertyChanged(BR.subtitle);
                                ((ListScreenImpl) binding4).requestRebind();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                        throw null;
                    }
                    // The adapter must be initialized before a list update arrives.
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                return;
            case 1:
                VideosActivity loadingActivity = this.activity;
                Resource loadingResource = (Resource) obj;
                Intrinsics.checkNotNullParameter(loadingActivity, "this$0");
                Intrinsics.checkNotNullParameter(loadingResource, "it");
                ListScreenBinding binding5 = loadingActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Deletion counts as in progress only for status 4.
                if (loadingResource.status == 4) {
                    loading = true;
                }
                ((ListScreenImpl) binding5).isDeleting = loading;
                synchronized (binding5) {
                    ((ListScreenImpl) binding5).mDirtyFlags = 2 | ((ListScreenImpl) binding5).mDirtyFlags;
                }
                ((ListScreenImpl) binding5).notifyPropertyChanged(BR.isDeleting);
                ((ListScreenImpl) binding5).requestRebind();
                return;
            default:
                // A null size means there is no size, so the title is the plain subtitle text or
                // folder name.
                String size = (String) obj;
                VideosActivity titleActivity = this.activity;
                Intrinsics.checkNotNullParameter(titleActivity, "this$0");
                if (size != null) {
                    // With atRoot the title starts with the generic subtitle text, otherwise
                    // with the current folder name. With a size, both go through ph_file_size.
                    if (titleActivity.getViewModel().atRoot) {
                        // Example: at root with size "12 MB", ph_file_size is formatted with the
                        // toolbar subtitle text and "12 MB".
                        title = titleActivity.getString(R.string.ph_file_size, titleActivity.getString(R.string.videos_toolbar_subtitle), size);
                    } else {
                        // Folder name first and size second, the same order as the atRoot
                        // branch.
                        Object[] formatArgs = new Object[2];
                        formatArgs[0] = titleActivity.getViewModel().activeDir.getName();
                        formatArgs[1] = size;
                        String folderName = (String) formatArgs[0];
                        // Fails if the folder name is null, before the string is formatted.
                        Intrinsics.checkNotNullExpressionValue(folderName, "currentFolder.name");
                        title = titleActivity.getString(R.string.ph_file_size, formatArgs);
                    }
                } else if (titleActivity.getViewModel().atRoot) {
                    title = titleActivity.getString(R.string.videos_toolbar_subtitle);
                } else {
                    // Without a size, a folder other than root shows only its name.
                    title = titleActivity.getViewModel().activeDir.getName();
                }
                Intrinsics.checkNotNullExpressionValue(title, "if (size != null) {\n    …)\n            }\n        }");
                androidx.appcompat.app.ActionBar actionBar = titleActivity.getSupportActionBar();
                // The title is set only when it differs from the current one. With no action bar,
                // the title is compared with null and nothing is set.
                if (!Intrinsics.areEqual(title, actionBar != null ? actionBar.getTitle() : null)) {
                    androidx.appcompat.app.ActionBar actionBar2 = titleActivity.getSupportActionBar();
                    if (actionBar2 != null) {
                        actionBar2.setTitle(title);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
