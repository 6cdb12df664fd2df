package app.bus.db;

import ga.g_2;

import java.util.ArrayList;
import java.util.List;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;

public abstract class BusDao {
    public abstract BusWithCoordinates getBusWithCoordinates(final String busId);

    public abstract ArrayList getAllBuses();

    /**
     * Clears every bus row before inserting the given list, so a bus absent from the list is gone
     * afterwards; the returned ids come from insertBuses.
     */
    public List<Long> replaceAll(final ArrayList<Bus> buses) {
        g_2.f("buses", buses);
        deleteAll();
        return insertBuses(buses);
    }

    public abstract void deleteAll();

    public abstract ArrayList insertBuses(final ArrayList buses);

    public abstract ArrayList insertCoordinates(final ArrayList coordinates);
}
