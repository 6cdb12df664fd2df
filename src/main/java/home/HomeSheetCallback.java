package home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;
import androidx.lifecycle.t_2;

import app.binding.MainScreenBaseBinding;
import app.binding.SearchBarBinding;
import app.core.ThemeUtils;
import app.map.MapViewModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import detail.DetailInfoFragment;

import repository.MapState;

import runtime.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.ui.HomeActivity;

import shared.BusViewModel;
import shared.DetailFragment;

/**
 * Reacts to values reported by the home bottom sheet. Every value is first stored in
 * homeViewModel.sheetState, but only 3, 4 and 5 lead to further work.
 */
public final class HomeSheetCallback extends BottomSheetBehavior.d_2 {
    public final HomeActivity activity;

    public HomeSheetCallback(HomeActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Left empty, so these events change nothing.
     */
    @Override
    public final void a(View view) {
    }

    @Override
    public final void b(View view, int i) {
        androidx.lifecycle.h_2.c_2 resumedState = androidx.lifecycle.h_2.c_2.RESUMED;
        HomeActivity homeActivity = this.activity;
        HomeViewModel homeViewModel = homeActivity.homeViewModel;
        if (homeViewModel == null) {
            NullChecks.throwUninitializedProperty("homeViewModel");
            throw null;
        }
        // Stored before the switch, so the view model holds the latest value even when a branch
        // returns early or throws.
        homeViewModel.sheetState = i;
        switch (i) {
            case 3: {
                BusViewModel busViewModel = homeActivity.sharedViewModel;
                if (busViewModel == null) {
                    NullChecks.throwUninitializedProperty("sharedViewModel");
                    throw null;
                }
                // With no current bus selection, the network check picks the request that is given
                // null. clearBusRequest gets it when online. clearStopRequest gets it after the
                // loading view is shown when offline.
                if (busViewModel.busSelection.d() == null) {
                    ThemeUtils.INSTANCE.getClass();
                    if (ThemeUtils.isNetworkAvailable(homeActivity)) {
                        BusViewModel busViewModel2 = homeActivity.sharedViewModel;
                        if (busViewModel2 == null) {
                            NullChecks.throwUninitializedProperty("sharedViewModel");
                            throw null;
                        }
                        busViewModel2.clearBusRequest.j(null);
                    } else {
                        a0_2 supportFragmentManager = homeActivity.M();
                        NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager);
                        ThemeUtils.showLoading(supportFragmentManager, true);
                        BusViewModel busViewModel3 = homeActivity.sharedViewModel;
                        if (busViewModel3 == null) {
                            NullChecks.throwUninitializedProperty("sharedViewModel");
                            throw null;
                        }
                        busViewModel3.clearStopRequest.j(null);
                    }
                } else {
                    BusViewModel busViewModel4 = homeActivity.sharedViewModel;
                    if (busViewModel4 == null) {
                        NullChecks.throwUninitializedProperty("sharedViewModel");
                        throw null;
                    }
                    Bus selectedBus = busViewModel4.selectedBus;
                    if (selectedBus != null) {
                        new Bundle().putString("busDetail", selectedBus.getName());
                    }
                }
                break;
            }
            case 4: {
                // Value 4: the search view of a DetailFragment in the bottom sheet loses focus.
                // The fragment in its childContainer then decides what follows, and with no
                // fragment there nothing else changes.
                z_2 fragmentManager = homeActivity.M();
                MainScreenBaseBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                n_2 childFragment = fragmentManager.D(binding.bottomSheet.getId());
                if (childFragment != null && childFragment instanceof DetailFragment) {
                    DetailFragment detailFragment = (DetailFragment) childFragment;
                    SearchBarBinding detailBinding = detailFragment.binding;
                    if (detailBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    detailBinding.searchView.r();
                    SearchBarBinding detailBinding2 = detailFragment.binding;
                    if (detailBinding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    detailBinding2.searchView.clearFocus();
                }
                z_2 childManager;
                n_2 innerFragment;
                if (childFragment != null && (childManager = childFragment.D()) != null) {
                    innerFragment = childManager.D(R.id.childContainer);
                } else {
                    innerFragment = null;
                }
                if (innerFragment != null) {
                    // While DetailInfoFragment is the inner fragment, the behavior is only called
                    // with false and the selection is kept.
                    if (innerFragment instanceof DetailInfoFragment) {
                        BottomSheetBehavior<View> bottomSheetBehavior = this.activity.bottomSheetBehavior;
                        if (bottomSheetBehavior == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        bottomSheetBehavior.A(false);
                    } else {
                        // Any other inner fragment clears showingDetail and the selected bus
                        // before the behavior calls below.
                        HomeActivity homeActivity1 = this.activity;
                        HomeViewModel homeViewModel2 = homeActivity1.homeViewModel;
                        if (homeViewModel2 == null) {
                            NullChecks.throwUninitializedProperty("homeViewModel");
                            throw null;
                        }
                        homeViewModel2.showingDetail = false;
                        // Zeroed here, so the last call in this branch is always passed 0.
                        homeViewModel2.peekHeight = 0;
                        BusViewModel busViewModel5 = homeActivity1.sharedViewModel;
                        if (busViewModel5 == null) {
                            NullChecks.throwUninitializedProperty("sharedViewModel");
                            throw null;
                        }
                        busViewModel5.selectedBus = null;
                        BottomSheetBehavior<View> bottomSheetBehavior2 = homeActivity1.bottomSheetBehavior;
                        if (bottomSheetBehavior2 == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        bottomSheetBehavior2.A(true);
                        BottomSheetBehavior<View> bottomSheetBehavior3 = this.activity.bottomSheetBehavior;
                        if (bottomSheetBehavior3 == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        bottomSheetBehavior3.C(5);
                        HomeActivity homeActivity2 = this.activity;
                        BottomSheetBehavior<View> bottomSheetBehavior4 = homeActivity2.bottomSheetBehavior;
                        if (bottomSheetBehavior4 == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        HomeViewModel homeViewModel3 = homeActivity2.homeViewModel;
                        if (homeViewModel3 == null) {
                            NullChecks.throwUninitializedProperty("homeViewModel");
                            throw null;
                        }
                        bottomSheetBehavior4.B(homeViewModel3.peekHeight);
                    }
                }
                break;
            }
            case 5: {
                // Value 5: 8 hides the DetailFragment toolbar and frees its space, whether or not
                // a bus is selected.
                z_2 fragmentManager = homeActivity.M();
                MainScreenBaseBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                n_2 fragment = fragmentManager.D(binding.bottomSheet.getId());
                if (fragment != null && fragment instanceof DetailFragment) {
                    SearchBarBinding detailBinding = ((DetailFragment) fragment).binding;
                    if (detailBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    detailBinding.toolbar.setVisibility(8);
                }
                HomeActivity homeActivity1 = this.activity;
                BusViewModel busViewModel = homeActivity1.sharedViewModel;
                if (busViewModel == null) {
                    NullChecks.throwUninitializedProperty("sharedViewModel");
                    throw null;
                }
                Bus selectedBus = busViewModel.selectedBus;
                // A selected bus opens the detail page and brings the map in line with it. Without
                // one, the page is closed and the selection cleared.
                if (selectedBus != null) {
                    z_2 fragmentManager2 = homeActivity1.M();
                    MainScreenBaseBinding binding2 = homeActivity1.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    n_2 fragment2 = fragmentManager2.D(binding2.bottomSheet.getId());
                    if (fragment2 != null && fragment2 instanceof DetailFragment) {
                        DetailFragment detailFragment = (DetailFragment) fragment2;
                        // Opens the detail page unless it is already shown
                        if (detailFragment.D().E("detail_fragment") == null) {
                            SearchBarBinding detailBinding = detailFragment.binding;
                            if (detailBinding == null) {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // 4 hides the status bar but keeps its space, unlike the toolbar
                            // above.
                            detailBinding.statusBar.setVisibility(4);
                            ComponentActivity hostActivity = detailFragment.C();
                            // The page is added only while the host passes the RESUMED check.
                            // Otherwise the map steps below still run without it.
                            if (hostActivity != null && hostActivity.n.b.d(resumedState)) {
                                try {
                                    z_2 childManager = detailFragment.D();
                                    childManager.getClass();
                                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childManager);
                                    transaction.e(R.id.childContainer, new DetailInfoFragment(), "detail_fragment");
                                    // The same string is the tag looked up above, so a second
                                    // value 5 finds the page and adds nothing.
                                    transaction.c("detail_fragment");
                                    transaction.h();
                                } catch (IllegalStateException ex) {
                                    Log.d(DetailFragment.class.getSimpleName(), ex.toString());
                                }
                            }
                        }
                        MapViewModel mapViewModel = homeActivity1.mapViewModel;
                        if (mapViewModel == null) {
                            NullChecks.throwUninitializedProperty("mapViewModel");
                            throw null;
                        }
                        // mapState is read again at each step below, so every decision uses the
                        // value current at that point rather than one snapshot.
                        MapState mapState = (MapState) mapViewModel.mapState.d();
                        BusViewModel idSource;
                        // Neither the map state nor the bus has a location. Online, the bus id
                        // goes to busIdRequest and the method returns without touching
                        // selectedBusId. Offline, the loading view is shown and selectedBusId is
                        // set at the end.
                        if ((mapState != null ? (Bus) mapState.bus : null) == null && selectedBus.getCoordinates() == null) {
                            ThemeUtils.INSTANCE.getClass();
                            if (ThemeUtils.isNetworkAvailable(homeActivity1)) {
                                MapViewModel mapViewModel2 = homeActivity1.mapViewModel;
                                if (mapViewModel2 == null) {
                                    NullChecks.throwUninitializedProperty("mapViewModel");
                                    throw null;
                                }
                                String busId = selectedBus.getId();
                                NullChecks.checkNotNullParameter("busId", busId);
                                mapViewModel2.busIdRequest.j(busId);
                                return;
                            }
                            a0_2 supportFragmentManager = homeActivity1.M();
                            NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager);
                            ThemeUtils.showLoading(supportFragmentManager, true);
                            idSource = homeActivity1.sharedViewModel;
                            if (idSource == null) {
                                NullChecks.throwUninitializedProperty("sharedViewModel");
                                throw null;
                            }
                        } else {
                            // Reached when the map state holds a bus or the selected bus has
                            // coordinates.
                            MapViewModel mapViewModel2 = homeActivity1.mapViewModel;
                            if (mapViewModel2 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            // With no map state, a bus with coordinates is selected directly and
                            // nothing further runs.
                            if (mapViewModel2.mapState.d() == null) {
                                if (selectedBus.getCoordinates() != null) {
                                    homeActivity1.setSelectedBus(selectedBus);
                                }
                                return;
                            }
                            MapViewModel mapViewModel3 = homeActivity1.mapViewModel;
                            if (mapViewModel3 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            Object state = mapViewModel3.mapState.d();
                            NullChecks.checkNotNull(state);
                            Bus mapBus = (Bus) ((MapState) state).bus;
                            // A map state without a bus skips the comparison and goes straight to
                            // the mode check.
                            if (mapBus != null) {
                                // A different bus on the map needs new data. Online, its id goes
                                // to busIdRequest; offline, selectedBusId is set from the shared
                                // selection. The same bus is only selected again.
                                if (!NullChecks.areEqual(selectedBus.getId(), mapBus.getId())) {
                                    ThemeUtils.INSTANCE.getClass();
                                    if (ThemeUtils.isNetworkAvailable(homeActivity1)) {
                                        MapViewModel mapViewModel4 = homeActivity1.mapViewModel;
                                        if (mapViewModel4 == null) {
                                            NullChecks.throwUninitializedProperty("mapViewModel");
                                            throw null;
                                        }
                                        String busId = selectedBus.getId();
                                        NullChecks.checkNotNullParameter("busId", busId);
                                        mapViewModel4.busIdRequest.j(busId);
                                    } else {
                                        BusViewModel busViewModel6 = homeActivity1.sharedViewModel;
                                        if (busViewModel6 == null) {
                                            NullChecks.throwUninitializedProperty("sharedViewModel");
                                            throw null;
                                        }
                                        t_2<String> selectedBusId = busViewModel6.selectedBusId;
                                        Bus currentBus = busViewModel6.selectedBus;
                                        selectedBusId.j(currentBus != null ? currentBus.getId() : null);
                                    }
                                } else {
                                    homeActivity1.setSelectedBus(selectedBus);
                                }
                            }
                            MapViewModel mapViewModel5 = homeActivity1.mapViewModel;
                            if (mapViewModel5 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            if (mapViewModel5.mapState.d() == null) {
                                return;
                            }
                            MapViewModel mapViewModel6 = homeActivity1.mapViewModel;
                            if (mapViewModel6 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            Object state2 = mapViewModel6.mapState.d();
                            NullChecks.checkNotNull(state2);
                            // Only mode 2 goes on to show the loading view and set selectedBusId.
                            // After the offline branch above, that means it is set a second time.
                            if (((MapState) state2).mode != 2) {
                                return;
                            }
                            ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                            a0_2 supportFragmentManager2 = homeActivity1.M();
                            NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager2);
                            themeUtils.getClass();
                            ThemeUtils.showLoading(supportFragmentManager2, true);
                            idSource = homeActivity1.sharedViewModel;
                            if (idSource == null) {
                                NullChecks.throwUninitializedProperty("sharedViewModel");
                                throw null;
                            }
                        }
                        // The id comes from sharedViewModel.selectedBus at this moment, not from
                        // the local selectedBus, and is null if that field has been cleared.
                        t_2<String> selectedBusId = idSource.selectedBusId;
                        Bus currentBus = idSource.selectedBus;
                        selectedBusId.j(currentBus != null ? currentBus.getId() : null);
                    }
                } else {
                    z_2 fragmentManager2 = homeActivity1.M();
                    MainScreenBaseBinding binding2 = homeActivity1.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    n_2 fragment2 = fragmentManager2.D(binding2.bottomSheet.getId());
                    if (fragment2 != null && fragment2 instanceof DetailFragment) {
                        DetailFragment detailFragment = (DetailFragment) fragment2;
                        SearchBarBinding detailBinding = detailFragment.binding;
                        if (detailBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // No selected bus: 0 shows the status bar and toolbar again.
                        detailBinding.statusBar.setVisibility(0);
                        SearchBarBinding detailBinding2 = detailFragment.binding;
                        if (detailBinding2 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        detailBinding2.toolbar.setVisibility(0);
                        n_2 childFragment2 = detailFragment.D().D(R.id.childContainer);
                        // A DetailInfoFragment in childContainer is handed to the calls below only
                        // while the host passes the RESUMED check. Any exception there is logged
                        // and ignored.
                        if (childFragment2 instanceof DetailInfoFragment) {
                            ComponentActivity hostActivity = detailFragment.C();
                            if (hostActivity != null && hostActivity.n.b.d(resumedState)) {
                                try {
                                    z_2 childManager = detailFragment.D();
                                    childManager.getClass();
                                    new androidx.fragment.app.a_2(childManager).m(childFragment2);
                                    detailFragment.D().P(1, ((DetailInfoFragment) childFragment2).I);
                                } catch (Exception ex) {
                                    Log.d(DetailFragment.class.getSimpleName(), ex.toString());
                                }
                            }
                        }
                    }
                    // Runs even when no DetailFragment was found, so this path always clears the
                    // selection.
                    homeActivity1.setSelectedBus(null);
                }
                break;
            }
        }
    }
}
