/*
 * Bundles several unrelated callbacks into one class: a constructor sets four fields, and each
 * callback reads and casts them in its own way. onDatabase uses kind to pick its work. Kind 1
 * writes one event with its payload chunks and metadata. Kind 2 runs an update and a query, then
 * purges events with 16 or more attempts. Kind 3 turns event rows from a cursor into
 * PersistedEvent objects, and any other kind builds a dropped-event and storage report. storeEvent
 * logs, writes the event through a kind-1 instance inside a transaction, then schedules an upload;
 * continueWith saves a newly resolved account, and provideSummary builds the camera preference
 * summary.
 */
package app.transport;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.util.Range;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import accountdata.AccountInfo;

import accounts.AccountResolver;
import accounts.AccountSaveContinuation;

import async.TaskUtils;

import camera.CameraHelper;

import reports.EventBatchBuilder;
import com.quadelix.backgroundvideorecorder.R;

import common.ValueHolder;

import decoding.PayloadDecoder;

import events.EventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import logging.Logging;

import operations.Operation;
import operations.OperationImpl;
import operations.TaskContinuation;

import persistence.EventDatabase;
import persistence.EventStoreLimits;
import persistence.EventStoreQuery;
import persistence.EventStoreRead;
import persistence.PersistedEvent;
import persistence.StoreFunction;

import priority.PriorityMapper;

import reports.DropReason;
import reports.EventBatch;
import reports.EventStoreReport;
import reports.EventStoreStats;
import reports.LogEventDropped;
import reports.PayloadLimits;
import reports.TransportState;

import runtime.EventPayload;
import runtime.LogEvent;
import runtime.TransportContext;

import app.settings2.SettingsFragment;

import summary.EventStoreSummary;

import synchronization.CriticalWork;

import time.Clock;

import transport.Payload;

import upload.EventRecord;
import upload.Uploader;

/**
 * Each instance serves a single role, fixed by whoever constructs it; the interface method that
 * gets called decides which fields are read and what they are cast to.
 */
public final class EventStoreTransaction implements CriticalWork, StoreFunction, TaskContinuation, Preference.SummaryProvider {

    /**
     * Read only by onDatabase, where 1, 2 and 3 select their own branches and every other value
     * falls through to the report branch; storeEvent, continueWith and the summary methods ignore
     * it.
     */
    public final int kind;
    /**
     * The object a callback works on: an EventDatabase for onDatabase, a TransportRuntime for
     * storeEvent, an AccountResolver for continueWith and a SettingsFragment for the camera
     * summary.
     */
    public final Object owner;
    /**
     * input and extra carry per-role arguments whose types depend on the callback, for example the
     * TransportContext and the LogEvent in storeEvent.
     */
    public final Object input;
    public final Object extra;

    public EventStoreTransaction(int kind, Object owner, Object input, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    /**
     * obj is the open SQLiteDatabase for kinds 1 and 2 and a Cursor for kind 3 and the report
     * branch; the result is the new event row id or -1, null, or an EventStoreReport.
     */
    @Override
    public final Object onDatabase(Object obj) {
        DropReason cacheFull = DropReason.CACHE_FULL;
        // Shared zero written as the initial next_request_ms and num_attempts values.
        Integer num = 0;
        // Chunk numbering starts at 1, so the first payload chunk gets sequence_num 1.
        int sequence = 1;
        switch (kind) {
            case 1: {
                // Persists one event, unless the database already reached its size limit.
                EventDatabase eventDatabase = (EventDatabase) owner;
                LogEvent logEvent = (LogEvent) extra;
                TransportContext transportContext = (TransportContext) input;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                long pageCount = eventDatabase.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Current file size is page_size times page_count; for example 4096-byte pages
                // times 250 pages gives 1,024,000 bytes, which is then compared with the
                // configured maxStorageSize.
                long size = eventDatabase.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreLimits limits = eventDatabase.limits;
                Long result;
                if (size >= limits.maxStorageSize) {
                    String transportName = logEvent.transportName;
                    // A full store writes no event; it passes a count of 1, the event's transport
                    // name and CACHE_FULL to an EventRecord run in a transaction, and returns -1
                    // instead of a row id.
                    eventDatabase.inTransaction(new EventRecord(1L, transportName, cacheFull));
                    result = -1L;
                } else {
                    // Reuses the row id of an existing transport context; otherwise it inserts one
                    // with the backend name, the numeric priority and next_request_ms 0, adding
                    // the extras as Base64 text only when they are non-null.
                    Long contextId = EventDatabase.getContextId(database, transportContext);
                    long longValue;
                    if (contextId != null) {
                        longValue = contextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", transportContext.backendName);
                        values.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority)));
                        values.put("next_request_ms", num);
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                        }
                        longValue = database.insert("transport_contexts", null, values);
                    }
                    byte[] bytes = logEvent.payload.bytes;
                    int length = bytes.length;
                    int maxBlobSize = limits.maxBlobSize;
                    boolean inline;
                    // Payloads up to and including maxBlobSize bytes are kept in the events row
                    // itself.
                    if (length <= maxBlobSize) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(longValue));
                    values.put("transport_name", logEvent.transportName);
                    values.put("timestamp_ms", Long.valueOf(logEvent.eventMillis));
                    values.put("uptime_ms", Long.valueOf(logEvent.uptimeMillis));
                    values.put("payload_encoding", logEvent.payload.encoding.name);
                    values.put("code", logEvent.code);
                    values.put("num_attempts", num);
                    values.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty blob here, and their bytes go to
                    // event_payloads keyed by the new row id.
                    values.put("payload", inline ? bytes : new byte[0]);
                    long insert = database.insert("events", null, values);
                    if (!inline) {
                        // Payloads above the blob limit are split into numbered chunks.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        for (; sequence <= chunkCount; sequence++) {
                            // Chunk n covers bytes from (n-1)*limit up to n*limit, cut at the
                            // payload end, so the example yields ranges 0-1000, 1000-2000 and
                            // 2000-2500.
                            byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insert));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the event id;
                    // an empty map adds no rows.
                    for (Iterator iterator = Collections.unmodifiableMap(logEvent.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insert));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = insert;
                }
                return result;
            }
            case 2: {
                EventDatabase eventDatabase = (EventDatabase) owner;
                String statement = (String) input;
                String query = (String) extra;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                eventDatabase.getClass();
                // Runs the given statement first, then passes the query's cursor with a kind-2
                // EventStoreQuery to tryWithCursor, and only after both deletes every event whose
                // num_attempts has reached 16.
                database.compileStatement(statement).execute();
                EventDatabase.tryWithCursor(database.rawQuery(query, null), new EventStoreQuery(eventDatabase, 2));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            case 3: {
                EventDatabase eventDatabase = (EventDatabase) owner;
                List list = (List) extra;
                TransportContext transportContext = (TransportContext) input;
                Cursor cursor = (Cursor) obj;
                eventDatabase.getClass();
                // Expected cursor columns: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // payload encoding, 5 inline payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder(2);
                    builder.metadata = new HashMap<>();
                    builder.setTransportName(cursor.getString(1));
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encoding = cursor.getString(4);
                        // A null encoding falls back to EventDatabase.DEFAULT_PAYLOAD, in both
                        // this branch and the chunked branch.
                        builder.setPayload(new EventPayload(encoding == null ? EventDatabase.DEFAULT_PAYLOAD : new Payload(encoding), cursor.getBlob(5)));
                    } else {
                        String encoding = cursor.getString(4);
                        // Chunked payloads are queried from event_payloads for this id, ordered by
                        // sequence_num, so the chunks reach the PayloadDecoder in the order they
                        // were written.
                        builder.setPayload(new EventPayload(encoding == null ? EventDatabase.DEFAULT_PAYLOAD : new Payload(encoding),
                                (byte[]) EventDatabase.tryWithCursor(eventDatabase.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num"), new PayloadDecoder(11))));
                    }
                    // A NULL code column leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    LogEvent logEvent = builder.build();
                    // Results are appended to the caller's list; each carries the row id and the
                    // context passed in, not a context read from the row.
                    list.add(new PersistedEvent(id, transportContext, logEvent));
                }
                return null;
            }
            default: {
                // Collects dropped-event counts per log source and the storage statistics.
                EventDatabase eventDatabase = (EventDatabase) owner;
                Map map = (Map) input;
                EventStoreSummary eventStoreSummary = (EventStoreSummary) extra;
                Cursor cursor = (Cursor) obj;
                eventDatabase.getClass();
                while (cursor.moveToNext()) {
                    // Expected cursor columns: 0 log source name, 1 numeric drop reason, 2 count.
                    String string = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason dropReason = DropReason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons, for example 2 to CACHE_FULL; 0 stays
                    // REASON_UNKNOWN, and any other value logs a warning and is also counted as
                    // REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            dropReason = DropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            dropReason = cacheFull;
                        } else if (reasonCode == 3) {
                            dropReason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            dropReason = DropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            dropReason = DropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            dropReason = DropReason.SERVER_ERROR;
                        } else {
                            Logging.warn(reasonCode, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = cursor.getLong(2);
                    // Rows with the same source name share one list, so two rows for one source
                    // produce one batch holding two drop entries.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList<>());
                    }
                    ((List) map.get(string)).add(new LogEventDropped(count, dropReason));
                }
                // Each source becomes one EventBatch that wraps its list in an unmodifiable view,
                // and the batch is appended to the summary's batches.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    EventBatchBuilder batchBuilder = new EventBatchBuilder(11);
                    batchBuilder.s = (String) entry.getKey();
                    batchBuilder.t = (List) entry.getValue();
                    EventBatch eventBatch = new EventBatch((String) batchBuilder.s, Collections.unmodifiableList((List) batchBuilder.t));
                    ((List) eventStoreSummary.batches).add(eventBatch);
                }
                long time = ((Clock) eventDatabase.clock).getTime();
                // The time window is read in its own transaction, using the current clock time.
                eventStoreSummary.timeWindow = (TransportState) eventDatabase.inTransaction(new EventStoreRead(0, time));
                ValueHolder valueHolder = new ValueHolder(27);
                long pageCount = eventDatabase.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long size = eventDatabase.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Storage stats pair the current file size with the limit from
                // EventStoreLimits.DEFAULT, not with eventDatabase.limits, which the insert branch
                // checks.
                long maxStorageSize = EventStoreLimits.DEFAULT.maxStorageSize;
                valueHolder.value = new PayloadLimits(size, maxStorageSize);
                eventStoreSummary.storageStats = new EventStoreStats((PayloadLimits) valueHolder.value);
                eventStoreSummary.namespace = (String) eventDatabase.namespace.get();
                return new EventStoreReport((TransportState) eventStoreSummary.timeWindow, Collections.unmodifiableList((List) eventStoreSummary.batches),
                        (EventStoreStats) eventStoreSummary.storageStats, (String) eventStoreSummary.namespace);
            }
        }
    }

    /**
     * Reads owner as a TransportRuntime, input as the context and extra as the event, matching the
     * kind-0 instance that TaskRunner builds.
     */
    @Override
    public final Object storeEvent() {
        TransportRuntime transportRuntime = (TransportRuntime) this.owner;
        Object[] args = new Object[3];
        TransportContext transportContext = (TransportContext) this.input;
        LogEvent logEvent = (LogEvent) this.extra;
        EventDatabase eventDatabase = (EventDatabase) transportRuntime.eventStore;
        eventDatabase.getClass();
        // The debug message is formatted only when the SQLiteEventStore tag is loggable at DEBUG
        // level.
        args[0] = transportContext.priority;
        args[1] = logEvent.transportName;
        args[2] = transportContext.backendName;
        String tag = Logging.tag("SQLiteEventStore");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format("Storing event with priority=%s, name=%s for destination %s", args));
        }
        ((Long) eventDatabase.inTransaction(new EventStoreTransaction(eventDatabase, logEvent, transportContext, 1))).longValue();
        ((Uploader) transportRuntime.uploader).schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Saves the account from current unless current failed, produced null, or has the same id as
     * previous's successful non-null result; each of those cases completes with FALSE. A failed
     * previous does not block the save. Otherwise the result is the store's put, followed by an
     * AccountSaveContinuation run on the resolver's executor.
     */
    @Override
    public final Object continueWith(Operation operation) {
        AccountResolver accountResolver = (AccountResolver) this.owner;
        Operation current = (Operation) this.input;
        Operation previous = (Operation) this.extra;
        accountResolver.getClass();
        if (current.isSuccessful() && current.getResult() != null) {
            AccountInfo accountInfo = (AccountInfo) current.getResult();
            if (previous.isSuccessful()) {
                AccountInfo previousInfo = (AccountInfo) previous.getResult();
                // Nothing to store when the same account info is already present.
                if (previousInfo != null && accountInfo.id.equals(previousInfo.id)) {
                    return TaskUtils.completed(Boolean.FALSE);
                }
            }
            OperationImpl stored = accountResolver.store.put(accountInfo);
            AccountSaveContinuation continuation = new AccountSaveContinuation(accountResolver);
            return stored.then(accountResolver.executor, continuation);
        }
        return TaskUtils.completed(Boolean.FALSE);
    }

    // The camera list's summary provider.
    @Override
    public final CharSequence provideSummary(Preference preference) {
        return buildCameraSummary(preference);
    }

    /**
     * Starts from the label of the selected entry. When the current camera's zoom range starts
     * below 1.0, for example at 0.5, the zoom-out description and the formatted lower bound are
     * joined onto it. With more than two camera ids and a non-empty CameraHelper.extraCameraIds, a
     * note on why not every camera can be opened is appended too.
     */
    public final CharSequence buildCameraSummary(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.owner;
        ListPreference listPreference = (ListPreference) this.input;
        List list = (List) this.extra;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(listPreference, "$this_apply");
        Intrinsics.checkNotNullParameter(list, "$cameraIds");
        Intrinsics.checkNotNullParameter(preference, "it");
        // The range is looked up for the camera index stored in the recording settings, not for
        // the entry shown in listPreference.
        Range zoomRange = CameraHelper.INSTANCE.getZoomRange(settingsFragment.getAppContext(), settingsFragment.getRecordingSettings().getCameraIdx());
        Comparable lower = zoomRange.getLower();
        Intrinsics.checkNotNullExpressionValue(lower, "zoomRange.lower");
        float floatValue = ((Number) lower).floatValue();
        CharSequence summary = listPreference.getEntry();
        if (floatValue < 1.0f) {
            summary = settingsFragment.formatString(R.string.ph_lined_2s, summary,
                    settingsFragment.formatString(R.string.ph_space_2s, settingsFragment.getString(R.string.prefs_zoom_out_desc_text),
                    settingsFragment.formatString(R.string.format_zoom_x, zoomRange.getLower())));
        }
        if (list.size() > 2) {
            ArrayList arrayList = CameraHelper.extraCameraIds;
            if (arrayList != null && !arrayList.isEmpty()) {
                summary = settingsFragment.formatString(R.string.ph_lined_2s, summary,
                        settingsFragment.getString(R.string.prefs_camera_why_not_all_non_exposed_camera_can_be_opened));
            }
        }
        return summary;
    }

    /**
     * The argument order differs from the fields: the second argument becomes extra and the
     * context becomes input, which is how the kind-1 branch of onDatabase reads them.
     */
    public EventStoreTransaction(EventDatabase database, Object extra, TransportContext context, int kind) {
        this.kind = kind;
        this.owner = database;
        this.extra = extra;
        this.input = context;
    }

}
