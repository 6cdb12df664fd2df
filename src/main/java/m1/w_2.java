package m1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.map.MapFragment;

import dalrovia.transver.R;
import dalrovia.transver.ui.HomeActivity;

import detail.DetailInfoFragment;

/**
 * Observes the selection of the "regreso" route and forwards it to the map fragment while the
 * bus detail is shown in the sheet: IdaSelectionObserver's twin. Only kind 4 is made.
 */
public final class w_2 implements Observer<Boolean> {
    public final int kind;
    public final HomeActivity activity;

    public w_2(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean selected) {
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment sheetFragment = activity.getSupportFragmentManager().findFragmentById(activity.binding.bottomContainer.getId());
        Fragment detailFragment = sheetFragment != null ? sheetFragment.getChildFragmentManager().findFragmentById(R.id.childContainer) : null;
        if (mapFragment instanceof MapFragment && detailFragment instanceof DetailInfoFragment) {
            ((MapFragment) mapFragment).setRouteVisible("regreso", selected);
        }
    }
}
