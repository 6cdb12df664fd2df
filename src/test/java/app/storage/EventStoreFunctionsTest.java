/*
 * Builds an in-memory SQLite database by running every SchemaManager migration, seeds two
 * transport contexts and two events, and checks the event store's query functions against it.
 * EventQueryFunction receives a cursor over events rows and turns each row into a PersistedEvent
 * that carries the caller's TransportContext. It reads the payload inline or joins it from
 * event_payloads chunks. ContextEventsExistFunction answers whether any event belongs to the
 * context matched by backend name and priority. SwitchedCallbackLibraryTest reuses emptyStore.
 */
package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.EventRecord;
import transport.TransportContext;

@RunWith(RobolectricTestRunner.class)
public class EventStoreFunctionsTest {
    private SQLiteDatabase db;
    private EventStoreDatabase store;

    /** An in-memory database with the event store's schema. */
    static SQLiteDatabase emptyStore() {
        // create(null) opens a database with no file, so every call starts empty and closing it
        // discards everything.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Migrations run in list order, each building on the one before, to reach the current
        // schema.
        for (SchemaManager.Migration migration : SchemaManager.MIGRATIONS) {
            migration.upgrade(db);
        }
        return db;
    }

    @Before
    public void fillDatabase() {
        db = emptyStore();
        store = new EventStoreDatabase(db);
        // Context 1 is ('cct', 0) and context 2 is ('cct', 1); the tests find contexts by these
        // pairs, never by id.
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (1, 'cct', 0), (2, 'cct', 1)");
        // Event 7 holds its payload inline; event 8 has none inline and two chunks in event_payloads,
        // stored out of sequence order.
        db.execSQL("INSERT INTO events (_id, context_id, transport_name, timestamp_ms, uptime_ms, payload, code, num_attempts,"
            + " payload_encoding, inline) VALUES (7, 1, 'logs', 100, 10, X'0102', 42, 0, 'json', 1),"
            + " (8, 1, 'logs', 200, 20, X'', NULL, 0, NULL, 0)");
        // Sequence 0 holds 03 04 and sequence 1 holds 05 06, so joining by sequence gives 3, 4, 5,
        // 6.
        db.execSQL("INSERT INTO event_payloads (sequence_num, event_id, bytes) VALUES (1, 8, X'0506'), (0, 8, X'0304')");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void readsInlineAndChunkedEvents() {
        TransportContext context = new TransportContext("cct", 0);
        List<PersistedEvent> events = new ArrayList<>();
        // ORDER BY _id puts event 7 before event 8, which the index-based assertions rely on.
        EventStoreDatabase.withCursor(db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding,"
            + " payload, code, inline FROM events WHERE context_id = 1 ORDER BY _id", null),
            new EventQueryFunction(store, events, context));

        assertEquals(2, events.size());
        EventRecord inline = (EventRecord) events.get(0).getEvent();
        assertEquals(7, events.get(0).getId());
        // The context handed to the function is attached unchanged to each event, not rebuilt from
        // the row.
        assertSame(context, events.get(0).getTransportContext());
        assertEquals("logs", inline.transportName);
        assertEquals(100, inline.eventMillis);
        assertEquals(10, inline.uptimeMillis);
        assertEquals(Integer.valueOf(42), inline.code);
        assertEquals("json", inline.encodedBytes.encoding.name);
        assertArrayEquals(new byte[]{1, 2}, inline.encodedBytes.bytes);

        EventRecord chunked = (EventRecord) events.get(1).getEvent();
        assertNull(chunked.code);
        // A NULL payload_encoding yields the store's default encoding object itself.
        assertSame(EventStoreDatabase.DEFAULT_ENCODING, chunked.encodedBytes.encoding);
        // inline = 0 sends the reader to event_payloads, whose chunks are joined by sequence_num
        // even though they were inserted as 1 then 0.
        assertArrayEquals(new byte[]{3, 4, 5, 6}, chunked.encodedBytes.bytes);
    }

    @Test
    public void tellsWhetherAContextHasEvents() {
        // ('cct', 0) is context 1, which owns both events.
        assertEquals(Boolean.TRUE, new ContextEventsExistFunction(store, new TransportContext("cct", 0)).apply(db));
        // A known context without events, and a context with no row.
        assertEquals(Boolean.FALSE, new ContextEventsExistFunction(store, new TransportContext("cct", 1)).apply(db));
        assertEquals(Boolean.FALSE, new ContextEventsExistFunction(store, new TransportContext("other", 0)).apply(db));
    }
}
