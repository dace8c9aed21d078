/*
 * Runs in a coroutine launched by FileListAdapter for a video whose name begins with ".pending-".
 * It computes the display name by removing the leading prefix through its closing dash, then
 * resolves the file's content Uri through StorageUtils, and finally calls finishPendingRename to
 * clear the pending flag, rename the row, and refresh the list. If the name has no dash, or if no
 * Uri is found, the job ends with no change.
 */
package app.videos2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.content.Context;
import android.net.Uri;

import app.media.ActionTask;
import app.storage.StorageUtils;

import kotlin.Unit;
import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

// renames pending media files
public final class PendingRenameJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File file;
    public final String name;
    public final FileListAdapter adapter;

    public PendingRenameJob(String name, FileListAdapter fileListAdapter, File file, Continuation continuation) {
        super(2, continuation);
        this.name = name;
        this.adapter = fileListAdapter;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance is built for each coroutine start. It carries the same name, adapter
        // and file, bound to the new continuation.
        return new PendingRenameJob(this.name, this.adapter, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PendingRenameJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);

        // Remove all characters up to and including the first '-' found from index 9 on
        String name = this.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // The search starts at index 9, just past the ".pending-" prefix, so the prefix's own dash
        // is skipped. Example: ".pending-123-clip.mp4" has its next dash at 12, so end is 13 and
        // the display name becomes "clip.mp4".
        int dashIndex = StringsKt.indexOf(name, "-", 9, false);
        Object unit = Unit.INSTANCE;
        if (dashIndex == -1) {
            return unit;
        }
        CharSequence sequence;
        int end = dashIndex + 1;
        if (end < 0) {
            throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (0).");
        }
        if (end == 0) {
            sequence = name.subSequence(0, name.length());
        } else {
            StringBuilder builder = new StringBuilder(name.length() - (end + 0));
            builder.append((CharSequence) name, 0, 0);
            builder.append((CharSequence) name, end, name.length());
            sequence = builder;
        }
        // The builder keeps only the characters after that dash, because the first append copies
        // nothing.
        String displayName = sequence.toString();

        StorageUtils storageUtils = StorageUtils.uriResolver;
        FileListAdapter adapter = this.adapter;
        Context context = adapter.context;

        ActionTask task = new ActionTask(adapter, displayName);

        // The ActionTask receives the adapter and new name so that the lookup can act on them. A
        // null Uri stops the job before anything is renamed.
        Uri uri = storageUtils.getUriOrScan(context, this.file, task);
        if (uri == null) {
            return unit;
        }

        // This runs on the coroutine's dispatcher, which is the IO dispatcher when launched from
        // onBindViewHolder.
        FileListAdapter.finishPendingRename(this.adapter, uri, displayName);
        return unit;
    }
}
