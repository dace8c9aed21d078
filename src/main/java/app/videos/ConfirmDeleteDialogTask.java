/*
 * Builds and shows the delete confirmation dialog from a coroutine. create() makes a fresh
 * instance for each run with the same title, folder flag, activity, file list and position.
 * invokeSuspend() picks a plural subtitle by the list size and maps the files to absolute path
 * strings. It packs these values into the dialog's argument Bundle and shows the dialog under its
 * fragment tag. The body has no suspension point, so it runs in a single step.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.os.Bundle;

import com.quadelix.backgroundvideorecorder.R;
import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.videos.dialogs.VideoDeleteDialog;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
/**
 * Suspend block that shows the delete confirmation dialog for a list of files. The isDirs flag
 * selects folder wording instead of file wording.
 */
public final class ConfirmDeleteDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;

    public final boolean isDirs;

    public final VideosActivity activity;

    public final List files;

    public final int position;

    public ConfirmDeleteDialogTask(String name, boolean isDirs, VideosActivity videosActivity, List files, int position, Continuation continuation) {
        super(2, continuation);
        this.name = name;
        this.isDirs = isDirs;
        this.activity = videosActivity;
        this.files = files;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfirmDeleteDialogTask(this.name, this.isDirs, this.activity, this.files, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmDeleteDialogTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // A failure result handed in by the coroutine machinery is rethrown here, before any
        // resource lookup or dialog work.
        ResultKt.throwOnFailure(result);
        String str = this.name;
        Intrinsics.checkNotNullExpressionValue(str, "name");
        // getQuantityString chooses the plural form from files.size() and the locale's plural
        // rules. For example, in English 1 selects the "one" form and 3 selects the "other" form.
        String string = this.isDirs ? this.activity.getResources().getQuantityString(R.plurals.videos_dialog_delete_folder_confirm_subtitle, this.files.size()) : this.activity.getResources().getQuantityString(R.plurals.videos_dialog_delete_file_confirm_subtitle, this.files.size());
        Intrinsics.checkNotNullExpressionValue(string, "if (isDirs) {\n          \u2026      )\n                }");
        Iterable iterable = this.files;
        // The target list is presized to the file count. collectionSizeOrDefault uses the real
        // size for a Collection and 10 only when no size is known, so the list does not regrow.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            destination.add(((File) it.next()).getAbsolutePath());
        }
        int i = this.position;
        VideoDeleteDialog dialog = new VideoDeleteDialog();
        // The arguments go in a Bundle, not in constructor fields, so the fragment manager can
        // restore them when it recreates the dialog.
        Bundle bundle = new Bundle();
        bundle.putString(VideoDeleteDialog.ARG_TITLE_KEY, str);
        bundle.putString(VideoDeleteDialog.ARG_MESSAGE_KEY, string);
        bundle.putInt(VideoDeleteDialog.ARG_POSITION_KEY, i);
        // putStringArrayList takes an ArrayList, so the mapped collection is copied into one.
        bundle.putStringArrayList(VideoDeleteDialog.ARG_FILEPATHS_KEY, new ArrayList(destination));
        dialog.setArguments(bundle);
        // The shared fragment tag lets the fragment manager find this dialog again by that tag.
        dialog.show(this.activity.getSupportFragmentManager(), VideoDeleteDialog.Companion.fragmentTag());
        return Unit.INSTANCE;
    }
}
