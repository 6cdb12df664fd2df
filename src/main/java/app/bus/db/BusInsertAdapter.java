package app.bus.db;

import m1.j_2;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.models.Bus;

public final class BusInsertAdapter extends j_2 {
    public BusInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // With INSERT OR REPLACE, a bus whose id already exists overwrites that row instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `Bus` (`id`,`oldId`,`name`,`schedule`,`image`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final q1.f_2 statement, final Object o) {
        // Parameter positions 1 to 7 follow the column order in the SQL above; a null field takes
        // the S(index) path instead of I(value, index).
        final Bus bus = (Bus) o;
        if (bus.getId() == null) {
            statement.S(1);
        } else {
            statement.I(bus.getId(), 1);
        }
        if (bus.getOldId() == null) {
            statement.S(2);
        } else {
            statement.I(bus.getOldId(), 2);
        }
        if (bus.getName() == null) {
            statement.S(3);
        } else {
            statement.I(bus.getName(), 3);
        }
        if (bus.getSchedule() == null) {
            statement.S(4);
        } else {
            statement.I(bus.getSchedule(), 4);
        }
        if (bus.getImage() == null) {
            statement.S(5);
        } else {
            statement.I(bus.getImage(), 5);
        }
        if (bus.getCreatedAt() == null) {
            statement.S(6);
        } else {
            statement.I(bus.getCreatedAt(), 6);
        }
        if (bus.getUpdatedAt() == null) {
            statement.S(7);
        } else {
            statement.I(bus.getUpdatedAt(), 7);
        }
    }
}
