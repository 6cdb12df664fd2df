/*
 * On each change to the return-route selection, finds the map fragment in the container and the
 * child fragment inside the bottom sheet. It toggles the "regreso" route only when both are of the
 * expected types.
 */
package home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.map.MapFragment;

import dalrovia.transver.R;
import dalrovia.transver.ui.HomeActivity;

import detail.DetailInfoFragment;

/**
 * Observes the selection of the "regreso" route and forwards it to the map fragment while the
 * bus detail is shown in the sheet: IdaSelectionObserver's twin.
 */
public final class VueltaSelectionObserver implements Observer<Boolean> {
    public final HomeActivity activity;

    public VueltaSelectionObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean selected) {
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment sheetFragment = activity.getSupportFragmentManager().findFragmentById(activity.binding.bottomContainer.getId());
        // The sheet fragment may be absent, so its child lookup is guarded. A null fragment fails
        // both instanceof tests, and the change is then dropped.
        Fragment detailFragment = sheetFragment != null ? sheetFragment.getChildFragmentManager().findFragmentById(R.id.childContainer) : null;
        if (mapFragment instanceof MapFragment && detailFragment instanceof DetailInfoFragment) {
            ((MapFragment) mapFragment).setRouteVisible("regreso", selected);
        }
    }
}
