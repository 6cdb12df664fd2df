/*
 * Copies each nearby result straight into the shared view model's buses LiveData, null included.
 */
package home;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

/**
 * HomeActivity's observer of the nearby search's buses: they become the sheet's list. Leaving
 * nearby mode (null) drops the list, so the next expanded sheet loads the whole list again.
 */
public final class NearbyBusesObserver implements Observer<ArrayList<Bus>> {
    public final HomeActivity activity;

    public NearbyBusesObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList<Bus> buses) {
        // setValue needs the main thread, which is where LiveData delivers this observer's
        // callbacks.
        activity.sharedViewModel.buses.setValue(buses);
    }
}
