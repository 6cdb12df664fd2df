/*
 * Whatever kind holds, apply casts its input to a Cursor and returns moveToNext's result boxed as
 * a Boolean, moving the cursor on by one row.
 */
package lambdas;

import android.database.Cursor;

import app.storage.EventStoreDatabase;

/**
 * Stands for datatransport's merged cursor lambdas. The only kind used, 3, is Cursor::moveToNext:
 * true when the cursor has a (further) row.
 */
public final class CursorFunctions implements EventStoreDatabase.QueryFunction {
    public final int kind;

    public CursorFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
