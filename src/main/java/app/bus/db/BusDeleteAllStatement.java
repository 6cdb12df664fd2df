/*
 * Supplies the delete-everything SQL to Room's SharedSQLiteStatement, which lets
 * BusDaoImpl.deleteAll acquire and release one reusable compiled statement.
 */
package app.bus.db;

import androidx.room.SharedSQLiteStatement;

import dalrovia.transver.data.db.AppDatabase;

public final class BusDeleteAllStatement extends SharedSQLiteStatement {
    public BusDeleteAllStatement(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bus";
    }
}
