/*
 * Wraps the event store's SQLite database and offers two static helpers. getTransportContextId
 * finds a context's row by backend name and priority, and withCursor runs a function over a
 * cursor. The id lookup goes through withCursor, so its cursor is closed even when reading fails.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import encoding.PayloadEncoding;
import transport.TransportContext;

/**
 * Stands for datatransport's SQLiteEventStore as far as the event store functions use it: its
 * database, the ids of transport contexts, and cursors that are always closed.
 */
public class EventStoreDatabase {
    /** The encoding of payloads stored without one. */
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");
    public final SQLiteDatabase database;

    public EventStoreDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The _id of the context's row in transport_contexts, or null when it has none.
     */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        // rawQuery binds only strings, so priority is passed as text; SQLite converts it back to a
        // number when comparing with the INTEGER column. No match gives null, and several matches
        // give the first row's id.
        return (Long) withCursor(database.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{transportContext.backendName, String.valueOf(transportContext.priority)}),
            cursor -> ((Cursor) cursor).moveToNext() ? ((Cursor) cursor).getLong(0) : null);
    }

    /**
     * Applies the function to the cursor and closes the cursor, also when the function throws.
     */
    public static Object withCursor(Cursor cursor, QueryFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            // Runs on both a normal return and an exception.
            cursor.close();
        }
    }

    /** A function of a database or a cursor. */
    public interface QueryFunction {
        /**
         * Untyped, so callers cast the input to Cursor or SQLiteDatabase and the result to the
         * type they expect.
         */
        Object apply(Object input);
    }
}
