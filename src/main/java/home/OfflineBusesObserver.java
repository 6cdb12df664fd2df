/*
 * Turns the loading flag off, then delegates each offline list to a fresh BusListCallback bound to
 * the activity.
 */
package home;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.bus.BusListCallback;
import app.core.ThemeUtils;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

/**
 * HomeActivity's observer of the bus list loaded while offline (busRoutes): hides the loading view
 * that the request showed, then handles the list as the online one (BusListCallback).
 */
public final class OfflineBusesObserver implements Observer<ArrayList<Bus>> {
    public final HomeActivity activity;

    public OfflineBusesObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ArrayList<Bus> buses) {
        ThemeUtils.showLoading(activity.getSupportFragmentManager(), false);
        // A new callback is built for every list, so no callback instance is reused between
        // changes. The flag is cleared first, so the callback's work starts with it off.
        new BusListCallback(activity).onChanged(buses);
    }
}
