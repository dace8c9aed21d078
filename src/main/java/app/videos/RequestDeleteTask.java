/*
 * Finishes a pending batch delete from a coroutine. If deleteFilesQueue has entries and the device
 * runs Android 11 (R) or later, the distinct content URIs from the queue go into a single
 * MediaStore delete request. That request is launched through the activity's permissionLauncher so
 * the user can confirm it. Otherwise the thumbnail label cache is cleared, the list is reloaded
 * and the media is rescanned. Both paths end by posting a new deleteState.
 */
package app.videos;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.quadelix.backgroundvideorecorder.ui.videos.VideosActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.IntentSenderRequest;
import app.ui.helpers.RowLabelLoader;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import app.data.Resource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
public final class RequestDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoListViewModel viewModel;

    public RequestDeleteTask(VideoListViewModel videoListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = videoListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestDeleteTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestDeleteTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoListViewModel videoListViewModel = this.viewModel;
        // MediaStore.createDeleteRequest exists only from API 30, so the version check both guards
        // that call and chooses the path.
        if (!videoListViewModel.deleteFilesQueue.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList arrayList = videoListViewModel.deleteFilesQueue;
            Iterable iterable = arrayList;
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) break;
                // Each queue entry is a Pair whose second element is the content Uri. The first
                // element is not read here.
                destination.add((Uri) ((Pair) it.next()).getSecond());
            }
            // The HashSet drops duplicate URIs, so a queue of (a,u1), (b,u1), (c,u2) yields two
            // URIs. The order of the resulting list is not defined. mapCapacity sizes the set for
            // its load factor.
            HashSet set = new HashSet(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) destination, 12)));
            set.addAll(destination);
            List uris = CollectionsKt.toList(set);
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(videoListViewModel.app.getApplicationContext().getContentResolver(), (Collection) uris);
            Intrinsics.checkNotNullExpressionValue(pendingIntent, "createDeleteRequest(app.\u2026xt.contentResolver, uris)");
            ActivityHolder activityHolder = videoListViewModel.host;
            // With no host attached, the request is built but never launched.
            if (activityHolder != null) {
                IntentSender intentSender = pendingIntent.getIntentSender();
                Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                // The request carries no fill-in intent and zero flag masks and values.
                activityHolder.activity.permissionLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
            }
        } else {
            ActivityHolder activityHolder = videoListViewModel.host;
            if (activityHolder != null) {
                VideosActivity videosActivity = activityHolder.activity;
                RowLabelLoader rowLabelLoader = videosActivity.thumbnailThread;
                if (rowLabelLoader != null) {
                    rowLabelLoader.cache.clear();
                }
            }
            VideoListViewModel.reload(videoListViewModel, null, null, 7);
            videoListViewModel.scanMedia();
        }
        // launch() returns at once, so deleteState is posted before the user has answered the
        // system dialog.
        videoListViewModel.deleteState.postValue(new Resource(1, null, null));
        return Unit.INSTANCE;
    }
}
