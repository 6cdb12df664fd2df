/*
 * Hosts MapFragment in a bare FragmentActivity whose MapViewModel comes from a custom factory, so
 * the test holds the same view model the fragment fetches from that activity. Each test gets the
 * fragment through fragment(), which installs a listener that records callback names into calls.
 * It then drives drawRoute, setRouteVisible, addEndpointMarker or enableMyLocation and idles the
 * main looper so posted map work has run. Assertions read the polylines, markers, camera and
 * location flag that MapDelegate recorded and compare them with the lists the view model keeps.
 * The recreation test relies on that view model outliving the activity.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.Coordinate;
import dalrovia.transver.data.models.Location;

import g6.MapDelegate;

/**
 * MapFragment in a plain activity, driven through its public methods as HomeActivity drives it; the
 * map stand-in's delegate keeps what the fragment put on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private ActivityController<FragmentActivity> controller;
    /**
     * Fetched before the fragment is added, so this factory is the one that builds the instance;
     * the assertSame after recreation shows the fragment resolves this same object.
     */
    private MapViewModel viewModel;
    /**
     * Listener callback names in arrival order; JUnit builds a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void host() {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // joins a resumed host.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        viewModel = new ViewModelProvider(controller.get(), new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Every request to this provider yields a MapViewModel, whatever class is asked
                // for.
                return (T) new MapViewModel(null);
            }
        }).get(MapViewModel.class);
        // commitNow attaches the fragment synchronously, so findFragmentById in fragment() finds
        // it at android.R.id.content straight away.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MapFragment()).commitNow();
        // Runs work the fragment posted to the main looper while it was created, so every test
        // starts from a settled fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the fragment up on every call instead of keeping a reference, because recreate() swaps
     * in a new instance; the listener is reassigned each time so a recreated fragment also reports
     * into calls.
     */
    private MapFragment fragment() {
        MapFragment fragment = (MapFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.listener = new MapFragment.Callbacks() {
            @Override public void onLocationUnavailable() { calls.add("unavailable"); }
            @Override public void onMyLocationEnabled() { calls.add("enabled"); }
        };
        return fragment;
    }

    /**
     * The list holds longitude then latitude, so point("ida", 19.15, -96.15) stores [-96.15,
     * 19.15].
     */
    private static Coordinate point(String sense, double lat, double lng) {
        Location location = new Location();
        location.setCoordinates(Arrays.asList(lng, lat));
        Coordinate coordinate = new Coordinate();
        coordinate.setSense(sense);
        coordinate.setLocation(location);
        return coordinate;
    }

    /** 60 ida points going north from the default camera, 10 regreso points west of them. */
    private static Bus bus(String id) {
        ArrayList<Coordinate> coordinates = new ArrayList<>();
        // Latitudes run from 19.15 to 19.15 + 59 × 0.001 = 19.209, the value the camera assertion
        // uses.
        for (int i = 0; i < 60; i++) coordinates.add(point("ida", 19.15 + i * 0.001, -96.15));
        // Longitudes step west from -96.16 to -96.169 at a fixed latitude of 19.16.
        for (int i = 0; i < 10; i++) coordinates.add(point("regreso", 19.16, -96.16 - i * 0.001));
        Bus bus = new Bus();
        bus.setId(id);
        bus.setCoordinates(coordinates);
        return bus;
    }

    /**
     * Keeps bus order and matches the sense string exactly; equals is called on the argument, so a
     * coordinate with a null sense never matches.
     */
    private static ArrayList<Coordinate> sense(Bus bus, String sense) {
        ArrayList<Coordinate> result = new ArrayList<>();
        for (Coordinate c : bus.getCoordinates()) if (sense.equals(c.getSense())) result.add(c);
        return result;
    }

    /**
     * Unwraps each view-model polyline to the object the map delegate records, so the two lists
     * can be compared with equals.
     */
    private static List<b6.d_2> lines(List<h6.i> polylines) {
        List<b6.d_2> result = new ArrayList<>();
        for (h6.i polyline : polylines) result.add(polyline.delegate);
        return result;
    }

    /** What HomeActivity.setSelectedBus does with a picked bus. */
    private void select(MapFragment fragment, Bus bus) {
        // Only the ida points are passed to drawRoute; regreso lines drawn later can only come
        // from the bus stored here.
        fragment.viewModel.bus = bus;
        fragment.drawRoute("ida", sense(bus, "ida"), true);
        // Idles so drawing and camera moves posted by drawRoute have run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawRouteDrawsIdaInSegmentsWithCapsAndFitsTheCamera() {
        MapFragment fragment = fragment();
        select(fragment, bus("b1"));

        List<b6.d_2> lines = fragment.googleMap.a.polylines;
        // 60 ida points in segments of 25 make three lines.
        assertEquals(3, lines.size());
        // 25 points, then 25 and 10 each joined to the previous segment's last point
        assertEquals(25, lines.get(0).points.size());
        assertEquals(26, lines.get(1).points.size());
        assertEquals(11, lines.get(2).points.size());
        // The joint point is shared, so the drawn route has no gap between segments.
        assertEquals(lines.get(0).points.get(24), lines.get(1).points.get(0));
        // Only the first segment gets a start cap; each later segment checked here carries an end
        // cap.
        assertNotNull(lines.get(0).startCap);
        assertNotNull(lines.get(1).endCap);
        assertNotNull(lines.get(2).endCap);
        assertNull(lines.get(1).startCap);
        int verde = ContextCompat.getColor(fragment.requireContext(), R.color.verde);
        for (b6.d_2 line : lines) assertEquals(verde, line.color);
        // The view model keeps the same polyline objects, in drawing order, that the map received.
        assertEquals(lines, lines(viewModel.outboundPolylines));
        // The camera fits the route: centred on it
        LatLng target = fragment.googleMap.a.camera.target;
        // The centre latitude is the midpoint of the ida extremes, (19.15 + 19.209) / 2 = 19.1795,
        // and the longitude is their shared -96.15; regreso points play no part because only ida
        // was passed in.
        assertEquals((19.15 + 19.209) / 2, target.latitude, 1e-9);
        assertEquals(-96.15, target.longitude, 1e-9);
    }

    @Test
    public void setRouteVisibleHidesAndShowsEachSense() {
        MapFragment fragment = fragment();
        select(fragment, bus("b1"));

        fragment.setRouteVisible("regreso", true);
        // The regreso sense has 10 points, fewer than 25, so it makes a single polyline.
        assertEquals(1, viewModel.returnPolylines.size());
        assertEquals(ContextCompat.getColor(fragment.requireContext(), R.color.indigo), viewModel.returnPolylines.get(0).delegate.color);

        // Hiding clears each polyline's visible flag but keeps the polyline, as the later count
        // shows.
        fragment.setRouteVisible("ida", false);
        for (h6.i line : viewModel.outboundPolylines) assertFalse(line.delegate.visible);
        assertTrue(viewModel.returnPolylines.get(0).delegate.visible);

        fragment.setRouteVisible("ida", true);
        for (h6.i line : viewModel.outboundPolylines) assertTrue(line.delegate.visible);
        // Three ida segments plus one regreso line: showing ida again draws nothing new.
        assertEquals(4, fragment.googleMap.a.polylines.size());
    }

    @Test
    public void addEndpointMarkerPlacesOriginThenDestinationAtTheCameraCentre() throws Exception {
        MapFragment fragment = fragment();
        // addEndpointMarker(null) places its marker at the camera target of that moment, so the
        // camera is moved before each call.
        MapDelegate map = fragment.googleMap.a;
        LatLng first = new LatLng(19.18, -96.14);
        LatLng second = new LatLng(19.19, -96.13);

        // The first marker is placed after this camera change, the second after the next one.
        map.b3(v5.vk.F.y1(first));
        fragment.addEndpointMarker(null);
        map.b3(v5.vk.F.y1(second));
        fragment.addEndpointMarker(null);

        // The first call fills originMarker and the second fills destinationMarker.
        b6.l_2 origin = viewModel.originMarker.a;
        b6.l_2 destination = viewModel.destinationMarker.a;
        assertEquals(first, origin.position);
        assertEquals("Origen", origin.title);
        // Each endpoint carries its own tag string, which tells the two apart.
        assertEquals("nearby_dialog", t5.c_2.unwrap(origin.tag));
        assertEquals(second, destination.position);
        assertEquals("Destino", destination.title);
        assertEquals("destination", t5.c_2.unwrap(destination.tag));
        // Markers reach the map in call order.
        assertEquals(Arrays.asList(origin, destination), map.markers);
        // One info window at a time: the destination's, from the app's InfoWindowAdapter
        assertFalse(origin.infoWindowShown);
        assertTrue(destination.infoWindowShown);
        assertNotNull(destination.infoWindow.findViewById(R.id.infoWindow));
    }

    @Test
    public void enableMyLocationTurnsTheLayerOnAndCentres() {
        // The permission and a GPS last-known fix are set on application-wide services before the
        // fragment is fetched, so enableMyLocation finds both.
        Application app = (Application) controller.get().getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.2);
        fix.setLongitude(-96.13);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MapFragment fragment = fragment();

        // The location button
        viewModel.centerOnLocation = true;
        // With centerOnLocation set, enabling moves the camera onto the last fix (19.2, -96.13)
        // and then clears the flag.
        fragment.enableMyLocation(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragment.googleMap.a.myLocationEnabled);
        assertEquals(new LatLng(19.2, -96.13), fragment.googleMap.a.camera.target);
        // Exactly one callback arrives, and it is not unavailable.
        assertEquals(Arrays.asList("enabled"), calls);
        assertFalse(viewModel.centerOnLocation);
    }

    @Test
    public void enableMyLocationWithoutPermissionCallsOnLocationUnavailable() {
        MapFragment fragment = fragment();

        // No permission was granted in this test, so the layer stays off and only
        // onLocationUnavailable fires.
        fragment.enableMyLocation(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.googleMap.a.myLocationEnabled);
        assertEquals(Arrays.asList("unavailable"), calls);
    }

    @Test
    public void recreationRestoresCameraRoutesAndMarkers() throws Exception {
        MapFragment fragment = fragment();
        select(fragment, bus("b1"));
        fragment.setRouteVisible("regreso", true);
        // Regreso is shown and then hidden before recreation, yet the regreso list is empty
        // afterwards: hidden lines are not carried onto the new map.
        fragment.setRouteVisible("regreso", false);
        LatLng centre = new LatLng(19.17, -96.15);
        // Camera at centre with zoom 16, and the marker added next takes that centre as its
        // position.
        fragment.googleMap.a.b3(v5.vk.F.r4(centre, 16f));
        fragment.addEndpointMarker(null);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() builds a new activity and fragment; the view model lives in the activity's
        // retained ViewModelStore, so it carries the state across.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        MapFragment restored = fragment();
        MapDelegate map = restored.googleMap.a;
        // A new map delegate, so everything on it was redrawn from the view model.
        assertTrue(map != fragment.googleMap.a);
        assertSame(viewModel, restored.viewModel);
        assertEquals(centre, map.camera.target);
        assertEquals(16f, map.camera.zoom, 0f);
        // The ida route is drawn on the new map; the hidden regreso waits for its toggle
        assertEquals(3, map.polylines.size());
        assertEquals(map.polylines, lines(viewModel.outboundPolylines));
        assertTrue(viewModel.returnPolylines.isEmpty());
        // Toggling regreso draws it on the new map from the stored bus, giving 3 + 1 = 4 lines.
        restored.setRouteVisible("regreso", true);
        assertEquals(4, map.polylines.size());
        // Only the origin marker existed, and it is placed on the new map at the saved centre.
        assertEquals(List.of(viewModel.originMarker.a), map.markers);
        assertEquals(centre, viewModel.originMarker.getPosition());
    }
}
