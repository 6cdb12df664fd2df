package app.storage;

import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.u_2;

import app.binding.MainScreenBaseBinding;
import app.detail.DetailInfoFragment;
import app.map.MapFragment;

import checks.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.ui.HomeActivity;

/**
 * Observes the selection of the "ida" route and forwards it to the map fragment
 * while the detail fragment is shown in the bottom sheet.
 */
public final class IdaSelectionObserver implements u_2 {
    public final Object activity;

    public IdaSelectionObserver(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void e(Object obj) {
        // The constructor argument must be a HomeActivity, or this cast throws ClassCastException.
        HomeActivity homeActivity = (HomeActivity) this.activity;
        Boolean isIdaSelected = (Boolean) obj;
        int defaultState = HomeActivity.defaultState;
        NullChecks.checkParameterNotNull("this$0", homeActivity);
        n_2 mapFragment = homeActivity.getSupportFragmentManager().D(R.id.container);
        n_2 detailFragment = null;
        z_2 fragmentManager = homeActivity.getSupportFragmentManager();
        MainScreenBaseBinding mainScreenBaseBinding = homeActivity.binding;
        // A missing binding ends in an uninitialized-property error, not a silent return.
        if (mainScreenBaseBinding != null) {
            n_2 bottomSheetFragment = fragmentManager.D(mainScreenBaseBinding.bottomSheet.getId());
            if (bottomSheetFragment != null) {
                z_2 bottomSheetFragmentManager = bottomSheetFragment.D();
                if (bottomSheetFragmentManager != null) {
                    detailFragment = bottomSheetFragmentManager.D(R.id.childContainer);
                }
            }
            // The selection reaches the map only while both fragments exist and have the expected
            // types. Otherwise it is dropped without error.
            if (detailFragment != null && mapFragment != null) {
                if ((mapFragment instanceof MapFragment) && (detailFragment instanceof DetailInfoFragment)) {
                    // A null Boolean fails here before anything reaches the map fragment.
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
