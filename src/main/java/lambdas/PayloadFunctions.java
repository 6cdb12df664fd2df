/*
 * Joins the blobs in column 0 of each remaining row into one byte array. kind is stored, but apply
 * ignores it.
 */
package lambdas;

import android.database.Cursor;

import app.storage.EventStoreDatabase;

import java.io.ByteArrayOutputStream;

/**
 * Stands for datatransport's merged payload lambdas. The only kind used, 1, joins the chunks in
 * column 0 of every row, in row order, into one payload.
 */
public final class PayloadFunctions implements EventStoreDatabase.QueryFunction {
    public final int kind;

    public PayloadFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // Reading starts from the cursor's current position, so rows already passed are skipped. A
        // cursor with no rows left yields an empty array.
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            payload.write(chunk, 0, chunk.length);
        }
        return payload.toByteArray();
    }
}
