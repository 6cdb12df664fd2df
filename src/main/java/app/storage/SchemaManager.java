/*
 * Lists the event store's schema changes in order, each one a lambda run against the database.
 * Applied from the first, they create transport_contexts, then events, then add payload_encoding,
 * and finally add inline and create event_payloads.
 */
package app.storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * Stands for datatransport's SchemaManager: the event store's schema, one migration per version,
 * so its version is the number of migrations (4). Only the columns the store's functions use.
 */
public final class SchemaManager {
    public interface Migration {
        void upgrade(SQLiteDatabase database);
    }

    /**
     * A migration's index plus one is the version it reaches, and later steps alter tables that
     * earlier ones create, so new steps belong at the end.
     */
    public static final List<Migration> MIGRATIONS = Arrays.asList(
        database -> database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
            + " priority INTEGER NOT NULL)"),
        database -> database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
            + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL,"
            + " code INTEGER, num_attempts INTEGER NOT NULL)"),
        database -> database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT"),
        database -> {
            // SQLite requires a non-null default when adding a NOT NULL column to a table that may
            // already hold rows; existing events become inline.
            database.execSQL("ALTER TABLE events ADD COLUMN inline BOOLEAN NOT NULL DEFAULT 1");
            // Each chunk is keyed by its event and its position, so an event's bytes are its rows
            // taken in sequence_num order.
            database.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
        });

    private SchemaManager() {}
}
