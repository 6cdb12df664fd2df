/*
 * Turns rows of an event query into persisted events, and separately decides whether a settings
 * value read from a source cache must be copied into a target cache. In the cursor role the three
 * fields are the store, the output list and the context. In the continuation role they are the
 * settings client and the source and target read tasks that SwitchedCallback builds. apply
 * collects into the caller's list and returns null, while then returns a Task that ends in false
 * when nothing is written.
 */
package app.storage;

import android.database.Cursor;

import cache.ContainerCallable;
import cache.ContainerContinuation;
import cache.SettingsCache;
import cache.SettingsContainer;
import encoding.PayloadEncoding;
import lambdas.PayloadFunctions;
import lambdas.TaskFunctions;
import settings.SettingsClient;
import transport.EncodedBytes;
import transport.EventRecord;
import transport.TransportContext;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Reads event rows from a cursor into persisted events; also continues a pair of
 * settings results by writing the first one when it differs from the second.
 */
public final class EventQueryFunction implements EventStoreDatabase.QueryFunction, Continuation {
    public final Object store;
    public final Object events;
    public final Object transportContext;

    public EventQueryFunction(Object obj, Object obj2, Object obj3) {
        this.store = obj;
        this.events = obj2;
        this.transportContext = obj3;
    }

    /**
     * Adds one persisted event per cursor row to the event list. The payload is read
     * from the row itself or from the event_payloads table.
     */
    @Override
    public Object apply(Object obj) {
        EventStoreDatabase eventStoreDatabase = (EventStoreDatabase) this.store;
        List events = (List) this.events;
        TransportContext transportContext = (TransportContext) this.transportContext;
        Cursor cursor = (Cursor) obj;
        eventStoreDatabase.getClass();
        // The loop expects this column layout: 0 event id, 1 transport name, 2 event time, 3
        // uptime, 4 encoding name, 5 inline payload, 6 optional code, 7 nonzero when the payload
        // is stored inline.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean hasInlinePayload = cursor.getInt(7) != 0;
            EventRecord.Builder eventBuilder = new EventRecord.Builder();
            eventBuilder.metadata = new HashMap<>();

            String transportName = cursor.getString(1);
            if (transportName == null) {
                // A null name stops the loop with NullPointerException, and events built from
                // earlier rows stay in the caller's list.
                throw new NullPointerException("Null transportName");
            }
            eventBuilder.transportName = transportName;

            eventBuilder.eventMillis = cursor.getLong(2);
            eventBuilder.uptimeMillis = cursor.getLong(3);

            if (hasInlinePayload) {
                String code = cursor.getString(4);
                // A null encoding name in column 4 falls back to the store's default encoding.
                PayloadEncoding encoding = code == null ? EventStoreDatabase.DEFAULT_ENCODING : new PayloadEncoding(code);
                byte[] payload = cursor.getBlob(5);
                EncodedBytes encodedPayload = new EncodedBytes(encoding, payload);
                eventBuilder.setEncodedBytes(encodedPayload);
            } else {
                String code = cursor.getString(4);
                PayloadEncoding encoding = code == null ? EventStoreDatabase.DEFAULT_ENCODING : new PayloadEncoding(code);
                // Without an inline payload the bytes are read from event_payloads rows for this
                // event id, ordered by sequence_num. The cursor is handed through withCursor to
                // PayloadFunctions, whose result is taken as the payload array.
                byte[] payload = (byte[]) EventStoreDatabase.withCursor(
                    eventStoreDatabase.getDatabase().query(
                        "event_payloads",
                        new String[]{"bytes"},
                        "event_id = ?",
                        new String[]{String.valueOf(eventId)},
                        null, null,
                        "sequence_num"
                    ),
                    new PayloadFunctions(1)
                );
                EncodedBytes encodedPayload = new EncodedBytes(encoding, payload);
                eventBuilder.setEncodedBytes(encodedPayload);
            }

            // Column 6 may be null, and the builder's code is then left unset instead of becoming
            // 0.
            if (!cursor.isNull(6)) {
                eventBuilder.code = cursor.getInt(6);
            }

            EventRecord event = eventBuilder.build();
            events.add(
                new PersistedEventValue(eventId, transportContext, event)
            );
        }
        return null;
    }

    /**
     * Writes the first settings result into the target cache unless it is missing or
     * has the same revision as the second one; otherwise completes with {@code false}.
     */
    @Override
    public Object then(Task result) {
        SettingsClient settingsClient = (SettingsClient) this.store;
        Task lastEventTask = (Task) this.events;
        Task currentEventTask = (Task) this.transportContext;
        settingsClient.getClass();
        // A failed or empty source read leaves nothing to copy, so the result is false whatever
        // the target holds.
        if (!lastEventTask.isSuccessful() || lastEventTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        SettingsContainer lastEvent = (SettingsContainer) lastEventTask.getResult();
        if (currentEventTask.isSuccessful()) {
            SettingsContainer currentEvent = (SettingsContainer) currentEventTask.getResult();
            // The value is copied only when the target is empty or holds another revision. For
            // example, source revision r2 against target r1 writes, while r2 against r2 yields
            // false.
            if (currentEvent == null || !lastEvent.revision.equals(currentEvent.revision)) {
                SettingsCache targetCache = settingsClient.targetCache;
                ExecutorService executorService = targetCache.executorService;
                // The write runs in two steps on the cache's executor, ContainerCallable and then
                // ContainerContinuation on success. TaskFunctions(3) finishes it on the client's
                // executor.
                Task task = Tasks.call(executorService, new ContainerCallable(targetCache, lastEvent))
                    .onSuccessTask(targetCache.executorService, new ContainerContinuation(targetCache, lastEvent))
                    .continueWith(
                        settingsClient.executor,
                        new TaskFunctions(3, settingsClient)
                    );
                return task;
            }
            return Tasks.forResult(Boolean.FALSE);
        }
        // When the target read failed, its revision is unknown, so the source value is written
        // without comparison.
        SettingsCache targetCache = settingsClient.targetCache;
        ExecutorService executorService = targetCache.executorService;
        Task task = Tasks.call(executorService, new ContainerCallable(targetCache, lastEvent))
            .onSuccessTask(targetCache.executorService, new ContainerContinuation(targetCache, lastEvent))
            .continueWith(
                settingsClient.executor,
                new TaskFunctions(3, settingsClient)
            );
        return task;
    }
}
