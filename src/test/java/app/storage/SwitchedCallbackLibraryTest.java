/*
 * Checks SwitchedCallback kind 0 on a fresh event store: the UPDATE passed in raises attempt
 * counts, and afterwards only events under 16 attempts remain. With starting counts of 14, 15 and
 * 20 and only ids 1 and 2 raised, the counts become 15, 16 and 20, and only event 1 survives.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The library method of SwitchedCallback (kind 0, the failed-attempt clean-up).
@RunWith(RobolectricTestRunner.class)
public class SwitchedCallbackLibraryTest {
    @Test
    public void failedAttemptsAreCountedThenWornOutEventsDeleted() {
        SQLiteDatabase db = EventStoreFunctionsTest.emptyStore();
        // Every row needs a payload and context_id 1; no transport_contexts row is inserted here.
        db.execSQL("INSERT INTO events (_id, context_id, transport_name, timestamp_ms, uptime_ms, payload, num_attempts)"
            + " VALUES (1, 1, 'logs', 0, 0, X'00', 14), (2, 1, 'logs', 0, 0, X'00', 15), (3, 1, 'logs', 0, 0, X'00', 20)");

        // The SQL string is the step run before the clean-up, so its effect is what the deletion
        // judges.
        new SwitchedCallback(0, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id IN (1, 2)").apply(db);

        // Event 2 reached 16 attempts and event 3 had more: both go; event 1 stays with 15.
        assertEquals("1:15", DatabaseUtils.stringForQuery(db,
            "SELECT group_concat(_id || ':' || num_attempts) FROM events", null));
        // The in-memory database is dropped on close.
        db.close();
    }
}
