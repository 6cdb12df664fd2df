/*
 * Reacts to each MapState from the picked bus's load. The loading flag follows the status, and
 * ERROR raises a dialog built from string resources. SUCCESS with a bus copies its coordinates
 * onto the bus the activity already holds, then hands that bus back to the activity.
 */
package home;

import androidx.lifecycle.Observer;

import app.core.ThemeUtils;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

import repository.MapState;

/**
 * HomeActivity's observer of the picked bus as MapViewModel loads it: the loading view while it
 * loads, the sorry dialog when neither the API nor Room knows it, else its coordinates go to the
 * picked bus and its ida route is drawn.
 */
public final class MapStateObserver implements Observer<MapState> {
    public final HomeActivity activity;

    public MapStateObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MapState state) {
        // The flag is true only for LOADING, so every SUCCESS or ERROR state passes false before
        // the dialog or route step.
        ThemeUtils.showLoading(activity.getSupportFragmentManager(), state.status == MapState.Status.LOADING);
        if (state.status == MapState.Status.ERROR) {
            activity.showErrorDialog(activity.getString(R.string.sorryTitle),
                    activity.getString(R.string.sorryMessage), activity.getString(R.string.entendido));
        } else if (state.status == MapState.Status.SUCCESS && state.bus != null) {
            // The coordinates land on the shared view model's bus, not on state.bus. When no bus
            // is selected, setSelectedBus still receives null.
            Bus selectedBus = activity.sharedViewModel.selectedBus;
            if (selectedBus != null) {
                selectedBus.setCoordinates(state.bus.getCoordinates());
            }
            activity.setSelectedBus(selectedBus);
        }
    }
}
