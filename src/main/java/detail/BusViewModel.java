/*
 * Holds the home screen's bus state in LiveData shared by the activity and its fragments. Setting
 * clearBusRequest or clearStopRequest makes the matching switchMap run a new BusListCallback, and
 * selectedBusId does the same with SwitchedCallback for one bus's coordinates; each switchMap
 * forwards only its newest answer. buses and nearbyBuses are not derived here and change only when
 * other code sets them.
 */
package detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.bus.BusListCallback;
import app.storage.SwitchedCallback;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;

import kotlin.Unit;

import repository.BusRepository;

/**
 * The home screen's bus state, shared by the activity and the sheet's fragments: the bus list
 * (fetched, then shown), the picked bus with its coordinates and the route toggles.
 */
public final class BusViewModel extends ViewModel {
    public final BusRepository repository;

    public BusViewModel(BusRepository repository) {
        this.repository = repository;
    }

    public Bus selectedBus;

    /** Set (to null) to fetch the bus list; busList answers, and HomeActivity moves it to buses. */
    public final MutableLiveData<Unit> clearBusRequest = new MutableLiveData<>();
    /**
     * The lambdas run only when a request is set, after the constructor has assigned repository.
     * Both lists use the same callback, and its result is cast, so BusListCallback.apply must
     * return a LiveData.
     */
    public final LiveData<ArrayList<Bus>> busList = Transformations.switchMap(clearBusRequest,
            request -> (LiveData<ArrayList<Bus>>) new BusListCallback(this).apply(request));
    /** The same fetch while offline, answered from the database into busRoutes. */
    public final MutableLiveData<Unit> clearStopRequest = new MutableLiveData<>();
    public final LiveData<ArrayList<Bus>> busRoutes = Transformations.switchMap(clearStopRequest,
            request -> (LiveData<ArrayList<Bus>>) new BusListCallback(this).apply(request));

    /** The list the sheet shows (BusListFragment); null until one is loaded. */
    public final MutableLiveData<ArrayList<Bus>> buses = new MutableLiveData<>();
    /** The nearby search's answer, null outside nearby mode. */
    public final MutableLiveData<ArrayList<Bus>> nearbyBuses = new MutableLiveData<>();

    /** A bus id whose coordinates load from the database into senseSwitched. */
    public final MutableLiveData<String> selectedBusId = new MutableLiveData<>();
    public final LiveData<BusWithCoordinates> senseSwitched = Transformations.switchMap(selectedBusId,
            busId -> (LiveData<BusWithCoordinates>) new SwitchedCallback(1, this).apply(busId));

    /**
     * The ida route starts shown and the vuelta route hidden; DetailInfoFragment flips them.
     */
    public final MutableLiveData<Boolean> idaSelected = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> vueltaSelected = new MutableLiveData<>(false);
}
