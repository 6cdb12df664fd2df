/*
 * Shows or hides the route named ida on the map when the ida selection LiveData changes, but only
 * while the bottom sheet holds the detail screen. The map fragment is looked up in R.id.container,
 * and the detail fragment in childContainer of the fragment placed in the bottom container.
 */
package app.storage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.MainScreenBaseBinding;
import app.map.MapFragment;

import detail.DetailInfoFragment;

import runtime.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.ui.HomeActivity;

/**
 * Observes the selection of the "ida" route and forwards it to the map fragment
 * while the detail fragment is shown in the bottom sheet.
 */
public final class IdaSelectionObserver implements Observer {
    public final Object activity;

    public IdaSelectionObserver(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.activity;
        Boolean isIdaSelected = (Boolean) obj;
        NullChecks.checkParameterNotNull("this$0", homeActivity);
        Fragment mapFragment = homeActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment detailFragment = null;
        FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
        MainScreenBaseBinding mainScreenBaseBinding = homeActivity.binding;
        if (mainScreenBaseBinding != null) {
            // A missing bottom fragment or child manager leaves detailFragment null, which makes
            // the change a no-op.
            Fragment bottomSheetFragment = fragmentManager.findFragmentById(mainScreenBaseBinding.bottomContainer.getId());
            if (bottomSheetFragment != null) {
                FragmentManager bottomSheetFragmentManager = bottomSheetFragment.getChildFragmentManager();
                if (bottomSheetFragmentManager != null) {
                    detailFragment = bottomSheetFragmentManager.findFragmentById(R.id.childContainer);
                }
            }
            if (detailFragment != null && mapFragment != null) {
                // Both type checks must pass, so any other fragment in either place ignores the
                // value.
                if ((mapFragment instanceof MapFragment) && (detailFragment instanceof DetailInfoFragment)) {
                    // The Boolean from the LiveData must be non-null here; a null value fails this
                    // check before reaching the map.
                    NullChecks.checkExpressionNotNull("idaSelected", isIdaSelected);
                    ((MapFragment) mapFragment).setRouteVisible("ida", isIdaSelected);
                }
            }
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }
}
