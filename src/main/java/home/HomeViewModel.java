/*
 * Holds home screen state kept in a ViewModel, plus a search pipeline from searchParams to
 * searchResult. HomeActivity's callbacks read and write the plain fields directly.
 */
package home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import mapping.NearbySearchMapper;

import repository.BusRepository;
import repository.MapState;

public final class HomeViewModel extends ViewModel {
    public final BusRepository repo;

    public HomeViewModel(BusRepository busRepository) {
        this.repo = busRepository;
    }

    /**
     * Starts at 4 (STATE_COLLAPSED); HomeSheetCallback overwrites it with each new sheet state.
     */
    public int sheetState = 4;
    public boolean busSelected;
    public boolean canCollapse = true;
    public boolean infoSheetShown;
    public boolean initialized;
    public boolean mapLayoutReady;
    public boolean errorDialogShown;
    public boolean selectionMode;
    public boolean addMode;
    public boolean permissionRequested;
    public boolean playServicesAvailable;
    public boolean themeChanged;
    public int peekHeight;
    public int statusHeight;
    public final MutableLiveData<HashMap<String, String>> searchParams = new MutableLiveData<>();
    /**
     * Derived from searchParams with NearbySearchMapper.
     */
    public final LiveData<MapState> searchResult = Transformations.switchMap(this.searchParams, new NearbySearchMapper(this));
}
