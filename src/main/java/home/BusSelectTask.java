/*
 * Runnable that hides HomeActivity's bottom sheet and stores a bus as the current selection in the
 * shared BusViewModel. It makes the sheet hideable, moves it to STATE_HIDDEN (5), clears
 * HomeViewModel.errorDialogShown, and then sets selectedBus. HomeSheetCallback's hidden-state
 * branch reads that field to open the detail page and route the bus to the map.
 * bottomSheetBehavior, homeViewModel and sharedViewModel must all be set on the activity; a
 * missing one goes to NullChecks.throwUninitializedProperty, and the throw null after it raises
 * NullPointerException in any case.
 */
package home;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import runtime.NullChecks;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

import detail.BusViewModel;

public final class BusSelectTask implements Runnable {
    public final HomeActivity activity;
    public final Bus bus;

    public BusSelectTask(HomeActivity activity, Bus bus) {
        this.activity = activity;
        this.bus = bus;
    }

    @Override
    public final void run() {
        HomeActivity this$0 = this.activity;
        Bus $bus = this.bus;
        NullChecks.checkNotNullParameter("this$0", this$0);
        NullChecks.checkNotNullParameter("$bus", $bus);
        BottomSheetBehavior<View> bottomSheetBehavior = this$0.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            // setHideable(true) must come before setState(5), because a BottomSheetBehavior that
            // is not hideable does not enter STATE_HIDDEN.
            bottomSheetBehavior.setHideable(true);
            BottomSheetBehavior<View> bottomSheetBehavior2 = this$0.bottomSheetBehavior;
            if (bottomSheetBehavior2 != null) {
                bottomSheetBehavior2.setState(5);
                HomeViewModel homeViewModel = this$0.homeViewModel;
                if (homeViewModel != null) {
                    homeViewModel.errorDialogShown = false;
                    BusViewModel busViewModel = this$0.sharedViewModel;
                    if (busViewModel != null) {
                        busViewModel.selectedBus = $bus;
                    } else {
                        NullChecks.throwUninitializedProperty("sharedViewModel");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedProperty("homeViewModel");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
            throw null;
        }
    }
}
