/*
 * Coroutine body that loads the preview image of a video into the preview dialog's thumbnail view.
 * It sizes the request from the width of the dialog's bound root view, with a height at a 16:9
 * ratio, and hands the path to Glide. Each read of the fragment's binding throws an
 * uninitialized-property error while the binding is null, so the dialog must have created its
 * binding first.
 */
package app.videos.dialogs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;


import app.binding.VideoFileBaseBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class LoadPreviewImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPreviewDialog fragment;
    public final String filePath;

    /**
     * Callers pass null here; the launching scope calls create, which copies both fields into a
     * fresh instance bound to its own continuation.
     */
    public LoadPreviewImageTask(VideoPreviewDialog videoPreviewDialog, String filePath, Continuation continuation) {
        super(2, continuation);
        this.fragment = videoPreviewDialog;
        this.filePath = filePath;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPreviewImageTask(this.fragment, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body once, synchronously, and returns Unit whatever the body returns.
        LoadPreviewImageTask loadPreviewImageTask = (LoadPreviewImageTask) create(obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        loadPreviewImageTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure handed in by the coroutine machinery before any view is read.
        ResultKt.throwOnFailure(obj);
        VideoPreviewDialog videoPreviewDialog = this.fragment;
        VideoFileBaseBinding previewBinding = videoPreviewDialog.binding;
        if (previewBinding != null) {
            int width = previewBinding.getRoot().getWidth();
            VideoFileBaseBinding previewBinding2 = videoPreviewDialog.binding;
            if (previewBinding2 != null) {
                // The height is the width times 0.5625, truncated. For example, a root 1080 px
                // wide gives 607.5, which is stored as 607.
                int height = (int) (previewBinding2.getRoot().getWidth() * 0.5625d);
                if (videoPreviewDialog.getContext() != null) {
                    // Off the main thread the request uses the application context instead of this
                    // fragment.
                    // On the main thread the request manager is tied to this fragment, using
                    // its child fragment manager.
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(videoPreviewDialog).load(this.filePath).override(width, height);
                    VideoFileBaseBinding fileBinding = videoPreviewDialog.binding;
                    if (fileBinding != null) {
                        // The load goes into thumbnailView, not the clickable preview root.
                        request.into(fileBinding.thumbnailView);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A load needs the fragment to be attached; with a null getContext() this throws.
                throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
