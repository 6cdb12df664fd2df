package app.bus.db;

import m1.c0_2;

import dalrovia.transver.data.db.AppDatabase;

public final class BusDeleteAllStatement extends c0_2 {
    public BusDeleteAllStatement(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Removes every row of the bus table; the statement takes no parameters.
        return "DELETE FROM bus";
    }
}
