/*
 * Reacts to the home screen's bottom sheet settling in a new state by coordinating HomeActivity's
 * three view models and the DetailFragment hosted in bottomContainer. Each reported state is first
 * recorded in HomeViewModel.sheetState, and only the BottomSheetBehavior states expanded (3),
 * collapsed (4) and hidden (5) do more. Expanded asks for bus data when none is loaded. Collapsed
 * either pins the sheet under a DetailInfoFragment, or resets the selection and hides the sheet.
 * Hidden either opens the DetailInfoFragment for BusViewModel.selectedBus and routes that bus to
 * the map, or closes the fragment when nothing is selected.
 */
package home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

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

import detail.BusViewModel;
import detail.DetailFragment;

public final class HomeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Activity owning the sheet. Its view models, bindings and behaviour are read from its fields
     * at call time, so a field reassigned on the activity is picked up on the next state change.
     */
    public final HomeActivity activity;

    public HomeSheetCallback(HomeActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Drag progress is not used; all work waits for a settled state in onStateChanged.
     */
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    /**
     * i is the new BottomSheetBehavior state. Each branch re-reads the activity fields and passes
     * them through NullChecks before use, so a missing field throws rather than being skipped.
     */
    @Override
    public final void onStateChanged(View view, int i) {
        // Fragment transactions in the hidden branch run only when the host is at least RESUMED.
        // This keeps commits away from a saved state, where commit throws IllegalStateException.
        Lifecycle.State resumedState = Lifecycle.State.RESUMED;
        HomeActivity homeActivity = this.activity;
        HomeViewModel homeViewModel = homeActivity.homeViewModel;
        if (homeViewModel == null) {
            NullChecks.throwUninitializedProperty("homeViewModel");
            throw null;
        }
        // Recorded before the switch, so states with no branch, such as dragging (1) or settling
        // (2), still update sheetState.
        homeViewModel.sheetState = i;
        switch (i) {
            case 3: {
                BusViewModel busViewModel = homeActivity.sharedViewModel;
                if (busViewModel == null) {
                    NullChecks.throwUninitializedProperty("sharedViewModel");
                    throw null;
                }
                // getValue() is null until something posts a bus list, so this request path runs
                // on every expansion until data arrives.
                if (busViewModel.buses.getValue() == null) {
                    ThemeUtils.INSTANCE.getClass();
                    // Online, null is set on clearBusRequest; LiveData.setValue dispatches to
                    // observers even for null, so only the dispatch carries meaning. Offline,
                    // ThemeUtils.showLoading is called with true first, and the null goes to
                    // clearStopRequest instead.
                    if (ThemeUtils.isNetworkAvailable(homeActivity)) {
                        BusViewModel busViewModel2 = homeActivity.sharedViewModel;
                        if (busViewModel2 == null) {
                            NullChecks.throwUninitializedProperty("sharedViewModel");
                            throw null;
                        }
                        busViewModel2.clearBusRequest.setValue(null);
                    } else {
                        FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                        NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager);
                        ThemeUtils.showLoading(supportFragmentManager, true);
                        BusViewModel busViewModel3 = homeActivity.sharedViewModel;
                        if (busViewModel3 == null) {
                            NullChecks.throwUninitializedProperty("sharedViewModel");
                            throw null;
                        }
                        busViewModel3.clearStopRequest.setValue(null);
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
                // Collapsed: first collapses the search view of a DetailFragment in
                // bottomContainer and clears its focus, so the collapsed sheet keeps no open
                // query.
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                MainScreenBaseBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                Fragment childFragment = fragmentManager.findFragmentById(binding.bottomContainer.getId());
                if (childFragment != null && childFragment instanceof DetailFragment) {
                    DetailFragment detailFragment = (DetailFragment) childFragment;
                    SearchBarBinding detailBinding = detailFragment.binding;
                    if (detailBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    detailBinding.searchView.onActionViewCollapsed();
                    SearchBarBinding detailBinding2 = detailFragment.binding;
                    if (detailBinding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    detailBinding2.searchView.clearFocus();
                }
                FragmentManager childManager;
                Fragment innerFragment;
                // The childContainer lookup runs on whatever fragment sits in bottomContainer, not
                // only a DetailFragment. With no fragment there, innerFragment stays null and this
                // branch ends after the search view step.
                if (childFragment != null && (childManager = childFragment.getChildFragmentManager()) != null) {
                    innerFragment = childManager.findFragmentById(R.id.childContainer);
                } else {
                    innerFragment = null;
                }
                if (innerFragment != null) {
                    // While a DetailInfoFragment is showing, the sheet is made non-hideable, so
                    // dragging cannot take it past the collapsed state.
                    if (innerFragment instanceof DetailInfoFragment) {
                        BottomSheetBehavior<View> bottomSheetBehavior = this.activity.bottomSheetBehavior;
                        if (bottomSheetBehavior == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        bottomSheetBehavior.setHideable(false);
                    } else {
                        // Any other child: clears infoSheetShown, peekHeight and the selected bus,
                        // then hides the sheet. hideable is set before setState(5) because a
                        // non-hideable behaviour does not go hidden.
                        HomeActivity homeActivity1 = this.activity;
                        HomeViewModel homeViewModel2 = homeActivity1.homeViewModel;
                        if (homeViewModel2 == null) {
                            NullChecks.throwUninitializedProperty("homeViewModel");
                            throw null;
                        }
                        homeViewModel2.infoSheetShown = false;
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
                        bottomSheetBehavior2.setHideable(true);
                        BottomSheetBehavior<View> bottomSheetBehavior3 = this.activity.bottomSheetBehavior;
                        if (bottomSheetBehavior3 == null) {
                            NullChecks.throwUninitializedProperty("bottomSheetBehavior");
                            throw null;
                        }
                        // When the sheet then reports hidden, selectedBus is null unless something
                        // sets a bus in between, so the hidden branch below takes its no-selection
                        // path.
                        bottomSheetBehavior3.setState(5);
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
                        // Applies the peekHeight just reset to 0 above, read back from the same
                        // HomeViewModel.
                        bottomSheetBehavior4.setPeekHeight(homeViewModel3.peekHeight);
                    }
                }
                break;
            }
            case 5: {
                // Hidden: the DetailFragment toolbar is set to GONE (8) so it no longer takes
                // space, and then the branch acts on BusViewModel.selectedBus.
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                MainScreenBaseBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                Fragment fragment = fragmentManager.findFragmentById(binding.bottomContainer.getId());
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
                // A selected bus, such as one left by BusSelectTask, opens the detail page and
                // routes that bus to the map. No selection closes the detail page and clears the
                // activity's selection.
                Bus selectedBus = busViewModel.selectedBus;
                if (selectedBus != null) {
                    FragmentManager fragmentManager2 = homeActivity1.getSupportFragmentManager();
                    MainScreenBaseBinding binding2 = homeActivity1.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    Fragment fragment2 = fragmentManager2.findFragmentById(binding2.bottomContainer.getId());
                    if (fragment2 != null && fragment2 instanceof DetailFragment) {
                        DetailFragment detailFragment = (DetailFragment) fragment2;
                        // Opens the detail page unless it is already shown
                        if (detailFragment.getChildFragmentManager().findFragmentByTag("detail_fragment") == null) {
                            SearchBarBinding detailBinding = detailFragment.binding;
                            if (detailBinding == null) {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // statusBar uses INVISIBLE (4), which keeps its space, unlike the
                            // toolbar's GONE above.
                            detailBinding.statusBar.setVisibility(4);
                            ComponentActivity hostActivity = detailFragment.getActivity();
                            // Skipped when the fragment is detached or its host is below RESUMED.
                            // The detail page then stays closed on this pass, while the map steps
                            // below still run.
                            if (hostActivity != null && hostActivity.getLifecycle().getCurrentState().isAtLeast(resumedState)) {
                                try {
                                    FragmentManager childManager = detailFragment.getChildFragmentManager();
                                    childManager.getClass();
                                    FragmentTransaction transaction = childManager.beginTransaction();
                                    // The same name serves as tag and back stack entry, which lets
                                    // the no-selection path pop it by the fragment's tag.
                                    transaction.replace(R.id.childContainer, new DetailInfoFragment(), "detail_fragment");
                                    transaction.addToBackStack("detail_fragment");
                                    transaction.commit();
                                } catch (IllegalStateException ex) {
                                    Log.d(DetailFragment.class.getSimpleName(), ex.toString());
                                }
                            }
                        }
                        // From here the selected bus is routed to the map. A fetch path is taken
                        // only when the map state holds no bus and selectedBus has no coordinates.
                        MapViewModel mapViewModel = homeActivity1.mapViewModel;
                        if (mapViewModel == null) {
                            NullChecks.throwUninitializedProperty("mapViewModel");
                            throw null;
                        }
                        MapState mapState = (MapState) mapViewModel.mapState.getValue();
                        BusViewModel idSource;
                        // Example: no map state and a bus without coordinates. Online,
                        // busIdRequest gets the bus id and the method returns at once. Offline,
                        // showLoading runs and control drops to the tail that publishes the id on
                        // selectedBusId.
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
                                mapViewModel2.busIdRequest.setValue(busId);
                                return;
                            }
                            FragmentManager supportFragmentManager = homeActivity1.getSupportFragmentManager();
                            NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager);
                            ThemeUtils.showLoading(supportFragmentManager, true);
                            idSource = homeActivity1.sharedViewModel;
                            if (idSource == null) {
                                NullChecks.throwUninitializedProperty("sharedViewModel");
                                throw null;
                            }
                        } else {
                            // Reached when the map state holds a bus or selectedBus has
                            // coordinates.
                            MapViewModel mapViewModel2 = homeActivity1.mapViewModel;
                            if (mapViewModel2 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            // With no map state at all, a bus with coordinates goes straight to
                            // setSelectedBus, and the method stops either way.
                            if (mapViewModel2.mapState.getValue() == null) {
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
                            Object state = mapViewModel3.mapState.getValue();
                            NullChecks.checkNotNull(state);
                            Bus mapBus = (Bus) ((MapState) state).bus;
                            // Matching ids call setSelectedBus directly. For differing ids, such
                            // as a selected "12" against a map bus "7": online, busIdRequest gets
                            // "12"; offline, selectedBusId gets the id of
                            // BusViewModel.selectedBus, or null. A map state with no bus skips
                            // this block.
                            if (mapBus != null) {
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
                                        mapViewModel4.busIdRequest.setValue(busId);
                                    } else {
                                        BusViewModel busViewModel6 = homeActivity1.sharedViewModel;
                                        if (busViewModel6 == null) {
                                            NullChecks.throwUninitializedProperty("sharedViewModel");
                                            throw null;
                                        }
                                        MutableLiveData<String> selectedBusId = busViewModel6.selectedBusId;
                                        Bus currentBus = busViewModel6.selectedBus;
                                        selectedBusId.setValue(currentBus != null ? currentBus.getId() : null);
                                    }
                                } else {
                                    homeActivity1.setSelectedBus(selectedBus);
                                }
                            }
                            // mapState is read again rather than reused, so its current value
                            // decides. Only a state whose mode is 2 goes on to showLoading and the
                            // shared tail; any other mode, or no state, ends here.
                            MapViewModel mapViewModel5 = homeActivity1.mapViewModel;
                            if (mapViewModel5 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            if (mapViewModel5.mapState.getValue() == null) {
                                return;
                            }
                            MapViewModel mapViewModel6 = homeActivity1.mapViewModel;
                            if (mapViewModel6 == null) {
                                NullChecks.throwUninitializedProperty("mapViewModel");
                                throw null;
                            }
                            Object state2 = mapViewModel6.mapState.getValue();
                            NullChecks.checkNotNull(state2);
                            if (((MapState) state2).mode != 2) {
                                return;
                            }
                            ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                            FragmentManager supportFragmentManager2 = homeActivity1.getSupportFragmentManager();
                            NullChecks.checkNotNullExpressionValue("supportFragmentManager", supportFragmentManager2);
                            themeUtils.getClass();
                            ThemeUtils.showLoading(supportFragmentManager2, true);
                            idSource = homeActivity1.sharedViewModel;
                            if (idSource == null) {
                                NullChecks.throwUninitializedProperty("sharedViewModel");
                                throw null;
                            }
                        }
                        // Shared tail for the offline fetch path and the mode-2 path. It publishes
                        // the id of BusViewModel.selectedBus on selectedBusId, or null when that
                        // bus has been cleared.
                        MutableLiveData<String> selectedBusId = idSource.selectedBusId;
                        Bus currentBus = idSource.selectedBus;
                        selectedBusId.setValue(currentBus != null ? currentBus.getId() : null);
                    }
                } else {
                    // No selection: restores statusBar and toolbar to VISIBLE (0) and closes a
                    // showing DetailInfoFragment.
                    FragmentManager fragmentManager2 = homeActivity1.getSupportFragmentManager();
                    MainScreenBaseBinding binding2 = homeActivity1.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    Fragment fragment2 = fragmentManager2.findFragmentById(binding2.bottomContainer.getId());
                    if (fragment2 != null && fragment2 instanceof DetailFragment) {
                        DetailFragment detailFragment = (DetailFragment) fragment2;
                        SearchBarBinding detailBinding = detailFragment.binding;
                        if (detailBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        detailBinding.statusBar.setVisibility(0);
                        SearchBarBinding detailBinding2 = detailFragment.binding;
                        if (detailBinding2 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        detailBinding2.toolbar.setVisibility(0);
                        Fragment childFragment2 = detailFragment.getChildFragmentManager().findFragmentById(R.id.childContainer);
                        if (childFragment2 instanceof DetailInfoFragment) {
                            ComponentActivity hostActivity = detailFragment.getActivity();
                            if (hostActivity != null && hostActivity.getLifecycle().getCurrentState().isAtLeast(resumedState)) {
                                try {
                                    FragmentManager childManager = detailFragment.getChildFragmentManager();
                                    childManager.getClass();
                                    childManager.beginTransaction().remove(childFragment2);
                                    // popBackStack with flag 1 (POP_BACK_STACK_INCLUSIVE) and the
                                    // fragment's tag pops the "detail_fragment" entry added when
                                    // the page opened, plus any entries above it. The pop is
                                    // scheduled, not immediate, and any exception is logged rather
                                    // than rethrown.
                                    detailFragment.getChildFragmentManager().popBackStack(((DetailInfoFragment) childFragment2).getTag(), 1);
                                } catch (Exception ex) {
                                    Log.d(DetailFragment.class.getSimpleName(), ex.toString());
                                }
                            }
                        }
                    }
                    // Runs even when bottomContainer holds no DetailFragment, so every hide with
                    // no bus clears the activity's selection.
                    homeActivity1.setSelectedBus(null);
                }
                break;
            }
        }
    }
}
