/*
 * Exercises BusDao on a Room AppDatabase, running each DAO call on one worker thread and waiting
 * for its result. replaceAll swaps the stored bus list for a new one and returns what it stored;
 * insertCoordinates adds route points. getBusWithCoordinates joins a bus to its points by busId
 * and gives null for an unknown id. A coordinate with no location comes back with a null location,
 * whether it was inserted through the DAO or as a NULL column written by raw SQL.
 */
package dalrovia.transver.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bus.db.BusDao;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;
import dalrovia.transver.data.models.Coordinate;
import dalrovia.transver.data.models.Location;

@RunWith(RobolectricTestRunner.class)
public class BusDaoTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase database;
    private BusDao dao;

    @Before
    public void open() {
        // A named database file, opened fresh in each test's set-up and closed after it.
        database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "dalrovia").build();
        dao = database.getTransitDao();
    }

    @After
    public void close() {
        database.close();
        // Shut down after the database is closed; every submitted call has already been awaited,
        // so nothing is pending.
        worker.shutdown();
    }

    /** Room refuses the main thread, as the app's loaders know: each call runs on a worker. */
    private <T> T onWorker(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows any failure wrapped in
        // ExecutionException, so a DAO error fails the test.
        return worker.submit(call).get();
    }

    static Bus bus(String id, String name) {
        Bus bus = new Bus();
        bus.setId(id);
        bus.setName(name);
        bus.setSchedule("06:00-22:00");
        bus.setImage("https://img.example/" + id + ".jpg");
        bus.setCreatedAt("2024-01-01");
        bus.setUpdatedAt("2024-01-02");
        return bus;
    }

    /**
     * A null lng leaves the location unset instead of building an empty one; a location list is
     * stored longitude first.
     */
    static Coordinate point(String id, String busId, String sense, Double lng, Double lat) {
        Coordinate coordinate = new Coordinate();
        coordinate.setId(id);
        coordinate.setBusId(busId);
        coordinate.setSense(sense);
        if (lng != null) {
            Location location = new Location();
            location.setCoordinates(Arrays.asList(lng, lat));
            coordinate.setLocation(location);
        }
        return coordinate;
    }

    @Test
    public void keepsBusesAndTheirRoutes() throws Exception {
        // Seeds two buses that the next replaceAll must remove.
        onWorker(() -> dao.replaceAll(new ArrayList<>(Arrays.asList(bus("old", "Gone"), bus("x", "Stale")))));
        // replaceAll drops what the new list lacks; a bus without oldId still goes into its NOT NULL column
        Bus noOldId = bus("b1", "Centro");
        // The returned list holds the two new buses; old and x are no longer stored.
        assertEquals(2, onWorker(() -> dao.replaceAll(new ArrayList<>(Arrays.asList(noOldId, bus("b2", "Playa"))))).size());
        ArrayList<Bus> all = onWorker(() -> dao.getAllBuses());
        assertEquals(2, all.size());
        assertEquals("Centro", all.get(0).getName());
        assertEquals("", all.get(0).getOldId());

        onWorker(() -> dao.insertCoordinates(new ArrayList<>(Arrays.asList(
                point("c1", "b1", "ida", -96.15, 19.17),
                point("c2", "b1", "regreso", -96.16, 19.18),
                point("c3", "b2", "ida", null, null)))));

        // Only b1's two points are joined; c3 belongs to b2.
        BusWithCoordinates centro = onWorker(() -> dao.getBusWithCoordinates("b1"));
        assertEquals("Centro", centro.getBus().getName());
        assertEquals(2, centro.getCoordinates().size());
        // The order of joined points is not relied on; the ida point is picked by its sense.
        Coordinate ida = centro.getCoordinates().get(0).getSense().equals("ida") ? centro.getCoordinates().get(0) : centro.getCoordinates().get(1);
        // Index 1 is latitude and index 0 is longitude.
        assertEquals(19.17, ida.getLocation().getCoordinates().get(1), 1e-9);
        assertEquals(-96.15, ida.getLocation().getCoordinates().get(0), 1e-9);

        BusWithCoordinates playa = onWorker(() -> dao.getBusWithCoordinates("b2"));
        assertEquals(1, playa.getCoordinates().size());
        assertNull(playa.getCoordinates().get(0).getLocation());

        // An unknown id gives null, not an empty relation.
        assertNull(onWorker(() -> dao.getBusWithCoordinates("nope")));
    }

    @Test
    public void readsANullLocationColumn() throws Exception {
        onWorker(() -> {
            // Raw SQL on Room's helper writes a real NULL in the location column, and the row
            // points at b9 before that bus exists.
            database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO Coordinate (id, busId, location, sense) VALUES ('n1', 'b9', NULL, 'ida')");
            // Returning replaceAll's result lets the block serve as a Callable for onWorker.
            return dao.replaceAll(new ArrayList<>(Arrays.asList(bus("b9", "Norte"))));
        });
        BusWithCoordinates norte = onWorker(() -> dao.getBusWithCoordinates("b9"));
        assertNull(norte.getCoordinates().get(0).getLocation());
    }
}
