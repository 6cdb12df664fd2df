/*
 * Turns Bus objects into rows of the Bus table for BusDaoImpl.insertBuses. Room's
 * EntityInsertionAdapter prepares the SQL from createQuery, calls bind once per bus to fill the
 * seven parameters, and runs the insert.
 */
package app.bus.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.models.Bus;

public final class BusInsertAdapter extends EntityInsertionAdapter {
    public BusInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique or
        // primary key removes the old row and takes its place. Inserting a bus whose id is already
        // stored therefore overwrites it.
        return "INSERT OR REPLACE INTO `Bus` (`id`,`oldId`,`name`,`schedule`,`image`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Parameter positions 1 to 7 follow the column order in the SQL above; every column is
        // NOT NULL, so a null field is stored as empty text.
        final Bus bus = (Bus) o;
        if (bus.getId() == null) {
            statement.bindString(1, "");
        } else {
            statement.bindString(1, bus.getId());
        }
        if (bus.getOldId() == null) {
            statement.bindString(2, "");
        } else {
            statement.bindString(2, bus.getOldId());
        }
        // A bus with a null name is stored with empty text, and getAllBuses then reads it back as
        // an empty string, not null.
        if (bus.getName() == null) {
            statement.bindString(3, "");
        } else {
            statement.bindString(3, bus.getName());
        }
        if (bus.getSchedule() == null) {
            statement.bindString(4, "");
        } else {
            statement.bindString(4, bus.getSchedule());
        }
        if (bus.getImage() == null) {
            statement.bindString(5, "");
        } else {
            statement.bindString(5, bus.getImage());
        }
        if (bus.getCreatedAt() == null) {
            statement.bindString(6, "");
        } else {
            statement.bindString(6, bus.getCreatedAt());
        }
        if (bus.getUpdatedAt() == null) {
            statement.bindString(7, "");
        } else {
            statement.bindString(7, bus.getUpdatedAt());
        }
    }
}
