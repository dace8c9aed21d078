/*
 * Runs one of three deferred tasks chosen by kind, each casting the four fields in its own way.
 * Kind 0 gives a log event to its registered backend for decoration. It then passes a kind-0
 * EventStoreTransaction to the scheduler's runGuarded and reports the outcome to a Completer. The
 * other two kinds finish loading a row label for a TextView. They act only if the loader still
 * maps that view to the same file and has not been cancelled.
 */
package app.transport;

import android.net.Uri;
import android.widget.TextView;

import backend.TransportBackendFactory;

import backends.TransportBackend;

import info.ViewInfo;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventDatabase;

import app.ui.helpers.RowLabelLoader;

import runtime.LogEvent;
import runtime.TransportContext;

import synchronization.Scheduler;

import transport.Completer;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Unlike EventStoreTransaction, this constructor takes kind as its last argument.
     */
    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Hands the event to its backend and stores it inside the scheduler's guard.
                TransportRuntime transportRuntime = (TransportRuntime) first;
                TransportContext transportContext = (TransportContext) second;
                Completer completer = (Completer) third;
                LogEvent logEvent = (LogEvent) fourth;
                transportRuntime.getClass();
                Logger logger = TransportRuntime.logger;
                try {
                    // Backends are looked up by the context's backend name; an unknown name
                    // completes the Completer with an IllegalArgumentException and stores nothing.
                    TransportBackend transportBackend = transportRuntime.backendRegistry.get(transportContext.backendName);
                    if (transportBackend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.backendName);
                        logger.warning(message);
                        completer.complete(new IllegalArgumentException(message));
                    } else {
                        // The stored event is the one the backend's decorate returns, not the
                        // original.
                        LogEvent decorated = ((TransportBackendFactory) transportBackend).decorate(logEvent);
                        Scheduler scheduler = transportRuntime.scheduler;
                        EventStoreTransaction transaction = new EventStoreTransaction(0, transportRuntime, transportContext, decorated);
                        ((EventDatabase) scheduler).runGuarded(transaction);
                        // Completing with null signals success, while any exception thrown along
                        // the way is passed to the completer instead.
                        completer.complete(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    completer.complete(e);
                }
                return;
            }
            case 1: {
                RowLabelLoader rowLabelLoader = (RowLabelLoader) first;
                TextView textView = (TextView) second;
                File file = (File) third;
                ViewInfo viewInfo = (ViewInfo) fourth;
                Intrinsics.checkNotNullParameter(rowLabelLoader, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$target");
                Intrinsics.checkNotNullParameter(file, "$file");
                Intrinsics.checkNotNullParameter(viewInfo, "$info");
                ConcurrentHashMap targets = rowLabelLoader.targets;
                // Stale results are dropped: the view must still be mapped to this file and the
                // loader must not be cancelled.
                if (Intrinsics.areEqual(targets.get(textView), file) && !rowLabelLoader.cancelled) {
                    // The mapping is removed before the text is set, so a later result for the
                    // same view and file fails the check above.
                    targets.remove(textView);
                    // Text is set only if the view's tag still equals this file's absolute path.
                    if (Intrinsics.areEqual(textView.getTag(), file.getAbsolutePath())) {
                        textView.setText(viewInfo.text);
                    }
                }
                return;
            }
            default: {
                Uri uri = (Uri) first;
                RowLabelLoader rowLabelLoader = (RowLabelLoader) second;
                TextView textView = (TextView) third;
                File file = (File) fourth;
                Intrinsics.checkNotNullParameter(rowLabelLoader, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$target");
                Intrinsics.checkNotNullParameter(file, "$file");
                // A null uri, a view now mapped to another file, or a cancelled loader leaves the
                // view as it is; unlike kind 1, this branch never removes the mapping.
                if (uri != null && Intrinsics.areEqual(rowLabelLoader.targets.get(textView), file) && !rowLabelLoader.cancelled) {
                    rowLabelLoader.bindUri(textView, uri);
                }
                return;
            }
        }
    }

}
