/*
 * Holds the shared services for sending events: the backend registry looked up by name, the upload
 * scheduler, the event store, the scheduler that TaskRunner hands store transactions to, and an
 * executor.
 */
package app.transport;

import backends.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStoreProvider;


import synchronization.Scheduler;

import upload.UploadScheduler;

public final class TransportRuntime implements TransportComponent {
    /**
     * Named after com.google.android.datatransport.runtime.TransportRuntime, so messages appear under that logger name rather than this class.
     */
    public static final Logger logger = Logger.getLogger(com.google.android.datatransport.runtime.TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final UploadScheduler uploader;
    /**
     * storeEvent casts this field to EventDatabase, and TaskRunner casts scheduler to
     * EventDatabase as well.
     */
    public final EventStoreProvider eventStore;
    public final Scheduler scheduler;

    public TransportRuntime(Executor executor, BackendRegistry registry, UploadScheduler uploadScheduler, EventStoreProvider eventStore, Scheduler scheduler) {
        this.executor = executor;
        this.backendRegistry = registry;
        this.uploader = uploadScheduler;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

}
