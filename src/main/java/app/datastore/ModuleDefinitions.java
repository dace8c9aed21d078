/*
 * Holds sixteen stateless two-argument functions, one shared static instance per classId from 0 to
 * 15, whose only state is that id. Id 0 fails the acknowledgement of a DataStore update that can
 * no longer run, ids 1 to 6 build app objects from an injection scope, 7 compares Ranges by width,
 * 8 to 10 are fold steps over CoroutineContext elements, and 11 to 15 pass a value through, count
 * or drop it. combine holds the context-merging logic that ids 9 and 10 delegate to.
 */
package app.datastore;


import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.util.Range;

import app.camera.CameraController;
import app.common.AppUtils;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import coroutines.JoinedContext;
import kotlin.jvm.functions.Function2;
import app.ui.helpers.VoiceStatus;
import jobs.CompletableJobImpl;
import jobs.CompletedWithError;
import jobs.JobSupportBase;
import logging.AppLogger;
import app.overlay.FloatingControls;
import org.koin.core.parameter.ParametersHolder;
import recording.VideoRecorder2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import scope.InjectionScope;
import app.rec.ui.RecViewModel;

import java.util.concurrent.CancellationException;

public final class ModuleDefinitions extends Lambda<Object> implements Function2<Object, Object, Object> {
   public static final ModuleDefinitions BOOLEAN_FIRST;
   public static final ModuleDefinitions CONTEXT_MERGE;
   public static final ModuleDefinitions CONTEXT_MERGE_SERVICE;
   public static final ModuleDefinitions DATA_STORE_SCOPE;
   public static final ModuleDefinitions DISCARD_TO_NULL;
   public static final ModuleDefinitions FLOATING_CONTROLS;
   public static final ModuleDefinitions GLIDE_SERVICE;
   public static final ModuleDefinitions INCREMENT_COUNT;
   public static final ModuleDefinitions MAIN_HANDLER;
   public static final ModuleDefinitions RANGE_COMPARATOR;
   public static final ModuleDefinitions REC_VIEW_MODEL;
   public static final ModuleDefinitions RETURN_FIRST_VALUE;
   public static final ModuleDefinitions RETURN_SECOND;
   public static final ModuleDefinitions STRING_ACCUMULATOR;
   public static final ModuleDefinitions VIDEO_RECORDER;
   public static final ModuleDefinitions VIDEO_STORE;
   /**
    * Fixed at construction; invoke and combine switch on it, so each static instance always takes
    * the same branch.
    */
   public final int classId;

   static {
      DATA_STORE_SCOPE = new ModuleDefinitions(0);
      MAIN_HANDLER = new ModuleDefinitions(1);
      GLIDE_SERVICE = new ModuleDefinitions(2);
      VIDEO_STORE = new ModuleDefinitions(3);
      VIDEO_RECORDER = new ModuleDefinitions(4);
      FLOATING_CONTROLS = new ModuleDefinitions(5);
      REC_VIEW_MODEL = new ModuleDefinitions(6);
      RANGE_COMPARATOR = new ModuleDefinitions(7);
      STRING_ACCUMULATOR = new ModuleDefinitions(8);
      CONTEXT_MERGE_SERVICE = new ModuleDefinitions(9);
      CONTEXT_MERGE = new ModuleDefinitions(10);
      BOOLEAN_FIRST = new ModuleDefinitions(11);
      INCREMENT_COUNT = new ModuleDefinitions(12);
      RETURN_FIRST_VALUE = new ModuleDefinitions(13);
      DISCARD_TO_NULL = new ModuleDefinitions(14);
      RETURN_SECOND = new ModuleDefinitions(15);
   }

   public ModuleDefinitions(int classId) {
      super(2);
      this.classId = classId;
   }

   /**
    * Only id 9 reorders the context; every other id, including 10, falls back to
    * acc.plus(element).
    */
   public final CoroutineContext combine(CoroutineContext.Element element, CoroutineContext acc) {
      switch (this.classId) {
         case 9:
            Intrinsics.checkNotNullParameter(acc, "acc");
            Intrinsics.checkNotNullParameter(element, "element");
            // Dropping the element's key first makes the new element replace any element with the
            // same key already in acc; if nothing else remains, the element alone is the result.
            CoroutineContext rest = acc.minusKey(element.getKey());
            EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
            if (rest == empty) {
               return element;
            } else {
               ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
               ContinuationInterceptor interceptor = rest.get(interceptorKey);
               if (interceptor == null) {
                  return new JoinedContext(element, rest);
               } else {
                  // An interceptor found in the rest is taken out and placed as the outer first
                  // part of the join. Example: acc holds a Job J and an interceptor I, element is
                  // E; rest becomes J alone and the result is JoinedContext(I, JoinedContext(E,
                  // J)).
                  rest = rest.minusKey(interceptorKey);
                  if (rest == empty) {
                     return new JoinedContext(interceptor, element);
                  } else {
                     return new JoinedContext(interceptor, new JoinedContext(element, rest));
                  }
               }
            }
         default:
            return acc.plus(element);
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.classId) {
         case 0:
            StoreMessage message = (StoreMessage)first;
            Throwable cause = (Throwable)second;
            Intrinsics.checkNotNullParameter(message, "msg");
            // Only UpdateMessage carries an acknowledgement to fail; other message types are
            // ignored and the handler still returns Unit.
            if (message instanceof UpdateMessage) {
               UpdateMessage update = (UpdateMessage)message;
               // With no cause given, a new CancellationException is used so the ack still
               // finishes exceptionally.
               if (cause == null) {
                  cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
               }

               JobSupportBase ack = (CompletableJobImpl)update.ack;
               ack.finishWith(new CompletedWithError(cause, false));
            }

            return Unit.INSTANCE;
         case 1:
            // Cases 1 to 6 are injection factories. The ParametersHolder must be non-null but is
            // not read. Dependencies are resolved from the same scope by class, with no qualifier.
            InjectionScope handlerScope = (InjectionScope)first;
            ParametersHolder handlerParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(handlerScope, "$this$single");
            Intrinsics.checkNotNullParameter(handlerParams, "it");
            // The Handler is bound to the main looper of the app context, so work posted to it
            // runs on the main thread.
            return new Handler(org.koin.android.ext.koin.ModuleExtKt.androidContext(handlerScope.koinScope).getMainLooper());
         case 2:
            InjectionScope settingsScope = (InjectionScope)first;
            ParametersHolder settingsParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(settingsScope, "$this$single");
            Intrinsics.checkNotNullParameter(settingsParams, "it");
            return new AppSettings(org.koin.android.ext.koin.ModuleExtKt.androidContext(settingsScope.koinScope));
         case 3:
            InjectionScope helperScope = (InjectionScope)first;
            ParametersHolder helperParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(helperScope, "$this$single");
            Intrinsics.checkNotNullParameter(helperParams, "it");
            return new VoiceStatus(org.koin.android.ext.koin.ModuleExtKt.androidContext(helperScope.koinScope));
         case 4:
            InjectionScope recorderScope = (InjectionScope)first;
            ParametersHolder recorderParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(recorderScope, "$this$single");
            Intrinsics.checkNotNullParameter(recorderParams, "it");
            // Constructor order is camera controller, settings, app context, then voice status;
            // each get resolves from this same scope at creation time.
            return new VideoRecorder2((CameraController)recorderScope.get(null, Reflection.getOrCreateKotlinClass(CameraController.class), null), (AppSettings)recorderScope.get(null, Reflection.getOrCreateKotlinClass(AppSettings.class), null), org.koin.android.ext.koin.ModuleExtKt.androidContext(recorderScope.koinScope), (VoiceStatus)recorderScope.get(null, Reflection.getOrCreateKotlinClass(VoiceStatus.class), null));
         case 5:
            InjectionScope controlsScope = (InjectionScope)first;
            ParametersHolder controlsParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(controlsScope, "$this$single");
            Intrinsics.checkNotNullParameter(controlsParams, "it");
            // Building FloatingControls also resolves a VideoRecorder2, CameraController and
            // AppSettings from the scope, so those must be resolvable when the controls are first
            // requested.
            return new FloatingControls(org.koin.android.ext.koin.ModuleExtKt.androidContext(controlsScope.koinScope), (VideoRecorder2)controlsScope.get(null, Reflection.getOrCreateKotlinClass(VideoRecorder2.class), null), (CameraController)controlsScope.get(null, Reflection.getOrCreateKotlinClass(CameraController.class), null), (AppSettings)controlsScope.get(null, Reflection.getOrCreateKotlinClass(AppSettings.class), null));
         case 6:
            InjectionScope viewModelScope = (InjectionScope)first;
            ParametersHolder viewModelParams = (ParametersHolder)second;
            Intrinsics.checkNotNullParameter(viewModelScope, "$this$viewModel");
            Intrinsics.checkNotNullParameter(viewModelParams, "it");
            // Unlike cases 1 to 5 the receiver is checked under the viewModel name; the model
            // needs only the app context and AppSettings.
            return new RecViewModel(org.koin.android.ext.koin.ModuleExtKt.androidContext(viewModelScope.koinScope), (AppSettings)viewModelScope.get(null, Reflection.getOrCreateKotlinClass(AppSettings.class), null));
         case 7:
            Range left = (Range)first;
            Range right = (Range)second;
            // Returns the right range's width minus the left's, so wider ranges sort first.
            // Example: left [15, 30] has width 15, right [30, 30] width 0, giving 0 - 15 = -15 and
            // left ordered before right.
            int rightUpper = ((Number)right.getUpper()).intValue();
            Comparable rightLower = right.getLower();
            Intrinsics.checkNotNullExpressionValue(rightLower, "o2.lower");
            int rightSpan = rightUpper - ((Number)rightLower).intValue();
            int leftUpper = ((Number)left.getUpper()).intValue();
            Comparable leftLower = left.getLower();
            Intrinsics.checkNotNullExpressionValue(leftLower, "o1.lower");
            return rightSpan - (leftUpper - ((Number)leftLower).intValue());
         case 8:
            String text = (String)first;
            CoroutineContext.Element item = (CoroutineContext.Element)second;
            Intrinsics.checkNotNullParameter(text, "acc");
            Intrinsics.checkNotNullParameter(item, "element");
            // Joins element strings with a comma and space, skipping the separator for the first
            // one: empty acc with A gives A, then acc A with B gives A, B.
            boolean isEmpty = text.length() == 0;
            return isEmpty ? item.toString() : text + ", " + item;
         case 9:
            CoroutineContext mergeAcc = (CoroutineContext)first;
            return this.combine((CoroutineContext.Element)second, mergeAcc);
         case 10:
            CoroutineContext plusAcc = (CoroutineContext)first;
            return this.combine((CoroutineContext.Element)second, plusAcc);
         case 11:
            // Unboxes the first argument and returns it; the second is ignored.
            boolean flag = (Boolean)first;
            return flag;
         case 12:
            int count = ((Number)first).intValue();
            // Example: 3 becomes 4; the second argument is ignored.
            return count + 1;
         case 13:
            return first;
         case 14:
            // Requires a non-null first argument and always yields null.
            AppUtils.checkNotNull(first);
            return null;
         default:
            // Returns the first argument cast to ThreadState, ignoring the second.
            return (coroutines.ThreadState)first;
      }
   }
}
