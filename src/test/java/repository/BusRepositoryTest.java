/*
 * Tests BusRepository's loaders directly, against the local bus API server and the Room database
 * of a freshly built AppContainer. Each helper starts a loader that writes into a MutableLiveData.
 * values then observes it forever, idling the main looper until the expected number of values have
 * arrived. Successful online calls also store their data in Room, so the offline test first loads
 * online, stops the server and reads the same data back. getNearbyBuses emits LOADING before its
 * outcome, which is why nearby waits for two values.
 */
package repository;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppContainer;
import busapi.BusApiServer;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;
import dalrovia.transver.data.models.Coordinate;

@RunWith(RobolectricTestRunner.class)
public class BusRepositoryTest {
    private HttpServer server;
    private AppContainer container;
    private BusRepository repository;

    @Before
    public void start() throws Exception {
        server = BusApiServer.start(0);
        // Set before AppContainer is built, so the API it creates points at this server.
        System.setProperty("transver.api.url", BusApiServer.url(server));
        container = new AppContainer((Application) ApplicationProvider.getApplicationContext());
        repository = new BusRepository(container.getDatabase(), container.getApi());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("transver.api.url");
        // Closes the Room database of this test's container, so the next test opens a fresh one.
        container.getDatabase().close();
    }

    /** Observes as the app does, running the main looper until count values (the task's answer) arrived. */
    private static <T> List<T> values(LiveData<T> liveData, int count) throws InterruptedException {
        List<T> values = new ArrayList<>();
        // The observer is never removed. Each LiveData is local to one helper call, so it is
        // dropped with that call.
        liveData.observeForever(values::add);
        // Up to 1000 rounds of 5 ms of real sleep. Each idle delivers values posted from the
        // loader's thread; the assert fails if fewer than count arrived.
        for (int i = 0; values.size() < count && i < 1000; i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, values.size());
        return values;
    }

    private List<String> names(List<Bus> buses) {
        List<String> names = new ArrayList<>();
        for (Bus bus : buses) {
            names.add(bus.getName());
        }
        return names;
    }

    private ArrayList<Bus> busList() throws InterruptedException {
        MutableLiveData<ArrayList<Bus>> buses = new MutableLiveData<>();
        // The explicit empty Void array satisfies execute's varargs parameter.
        new BusRepository.FetchBusesTask(buses, repository.dataSource).execute(new Void[0]);
        return values(buses, 1).get(0);
    }

    private BusWithCoordinates route(String busId) throws InterruptedException {
        MutableLiveData<BusWithCoordinates> bus = new MutableLiveData<>();
        new BusRepository.CoordinatesLoader(bus, repository.dataSource, busId).execute(new Void[0]);
        return values(bus, 1).get(0);
    }

    /** HomeActivity's search params: the origin at the default camera, the destination "" when absent. */
    private MapState nearby(String latDes, String lngDes) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        // The origin is fixed at these coordinates. latDes and lngDes stay "" when there is no
        // destination, which the repository must treat as no destination.
        params.put("latOri", "19.177021");
        params.put("lngOri", "-96.154955");
        params.put("latDes", latDes);
        params.put("lngDes", lngDes);
        params.put("distance", "500");
        // Exactly two values are expected: LOADING first, then SUCCESS or ERROR.
        List<MapState> states = values(repository.getNearbyBuses(params), 2);
        assertEquals(MapState.Status.LOADING, states.get(0).status);
        return states.get(1);
    }

    private static int count(BusWithCoordinates bus, String sense) {
        int count = 0;
        for (Coordinate coordinate : bus.getCoordinates()) {
            // Each coordinate's sense is "ida" or "regreso", so counting each one splits the route
            // by direction.
            count += coordinate.getSense().equals(sense) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theBusListComesFromTheApi() throws Exception {
        assertEquals(List.of("Centro - Boca del Río", "Reforma - Floresta", "Playa Norte"), names(busList()));
    }

    @Test
    public void oneBusComesWithItsRouteBothWays() throws Exception {
        BusWithCoordinates bus = route("b1");
        assertEquals("Centro - Boca del Río", bus.getBus().getName());
        assertEquals(3, count(bus, "ida"));
        assertEquals(3, count(bus, "regreso"));
        List<Double> first = bus.getCoordinates().get(0).getLocation().getCoordinates();
        // The location is in [longitude, latitude] order; this is the same point HomeActivityTest
        // expects as LatLng(19.1772, -96.1551).
        assertEquals(List.of(-96.1551, 19.1772), first);
    }

    @Test
    public void nearbyFindsTheBusesPassingTheOriginAndTheDestinationWhenSet() throws Exception {
        MapState state = nearby("", "");
        assertEquals(MapState.Status.SUCCESS, state.status);
        assertEquals(List.of("Centro - Boca del Río", "Reforma - Floresta"), names(state.data));

        // With a destination, buses passing only the origin are left out.
        state = nearby("19.1890", "-96.1400");
        assertEquals(MapState.Status.SUCCESS, state.status);
        assertEquals(List.of("Centro - Boca del Río"), names(state.data));
    }

    @Test
    public void anUnknownBusReachesTheAppAsAnError() throws Exception {
        // SwitchedCallback shows the sorry dialog for a null answer; the API's ApiError is logged
        assertNull(route("nope"));
        // The API's 404 message is logged under the BusRepository tag with the bus id included.
        assertTrue(ShadowLog.getLogsForTag("BusRepository").stream()
                .anyMatch(log -> log.msg.equals("Bus API 404: No bus with id nope")));
    }

    @Test
    public void offlineTheListAndRoutesComeFromRoom() throws Exception {
        // These online loads store the list and only b2's route in Room.
        busList();
        route("b2");
        server.stop(0);

        assertEquals(List.of("Centro - Boca del Río", "Reforma - Floresta", "Playa Norte"), names(busList()));
        BusWithCoordinates bus = route("b2");
        assertEquals("Reforma - Floresta", bus.getBus().getName());
        assertEquals(3, count(bus, "ida"));
        assertEquals(3, count(bus, "regreso"));
        // a route never fetched online has no points in Room (SwitchedCallback shows the sorry dialog)
        assertTrue(route("b1").getCoordinates().isEmpty());
        // Offline, the nearby search has nothing to fall back on and ends in ERROR.
        assertEquals(MapState.Status.ERROR, nearby("", "").status);
    }
}
