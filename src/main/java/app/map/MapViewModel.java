/*
 * Loads a bus on request and keeps the map's view state in fields that survive the fragment. Each
 * value put into busIdRequest makes mapState switch to a new LiveData from loadBus, so observers
 * follow only the latest request. The camera, visibility flags, polylines and markers are plain
 * fields with no observers, so code that needs them reads them directly.
 */
package app.map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;

import repository.BusRepository;
import repository.MapState;

/**
 * The map's state that outlasts a recreated MapFragment: the camera, the selected bus and the
 * polylines drawn for it, which senses are shown, the endpoint markers of the nearby search, and
 * the bus that busIdRequest asks the repository for (mapState, observed by HomeActivity).
 */
public final class MapViewModel extends ViewModel {
    public final BusRepository repository;
    public final MutableLiveData<String> busIdRequest = new MutableLiveData<>();
    public final LiveData<MapState> mapState;

    public CameraPosition cameraPosition;
    public int minZoom;
    public int mapHeight;
    /** Set on first creation and by the location button: the next location fix centres the camera. */
    public boolean centerOnLocation;
    public Bus bus;
    /**
     * Outbound starts shown and return hidden.
     */
    public boolean outboundVisible = true;
    public boolean returnVisible;
    /**
     * One list per sense, matching outboundVisible and returnVisible.
     */
    public final List<h6.i> outboundPolylines = new ArrayList<>();
    public final List<h6.i> returnPolylines = new ArrayList<>();
    public h6.f_2 originMarker;
    public h6.f_2 destinationMarker;

    public MapViewModel(BusRepository repository) {
        this.repository = repository;
        // switchMap calls loadBus once for each new busIdRequest value; a new request stops the
        // previous request's state from being forwarded.
        this.mapState = Transformations.switchMap(busIdRequest, this::loadBus);
    }

    /**
     * LOADING at once, then SUCCESS with the bus and its route's coordinates (online, else from
     * Room), or ERROR when neither knows the bus.
     */
    private LiveData<MapState> loadBus(String busId) {
        // A null value here is treated as the bus not being known.
        MutableLiveData<BusWithCoordinates> loaded = new MutableLiveData<>();
        BusRepository.startAfterLoading(new BusRepository.CoordinatesLoader(loaded, repository.dataSource, busId));
        MediatorLiveData<MapState> state = new MediatorLiveData<>();
        // Set before the source is added, so an observer sees LOADING even when the loader has not
        // answered yet.
        state.setValue(new MapState(MapState.Status.LOADING, null, null));
        state.addSource(loaded, found -> {
            if (found == null) {
                state.setValue(new MapState(MapState.Status.ERROR, null, null));
                return;
            }
            Bus bus = found.getBus();
            // The coordinates are copied into a new list and attached to the Bus, whose
            // coordinates field is not a Room column, so SUCCESS carries the route with the bus.
            bus.setCoordinates(new ArrayList<>(found.getCoordinates()));
            state.setValue(new MapState(MapState.Status.SUCCESS, null, bus));
        });
        return state;
    }
}
