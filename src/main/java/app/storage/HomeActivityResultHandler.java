/*
 * Serves three callback roles through one held object whose type depends on the role: a Function1
 * that receives task success values, a value that create hands back unchanged, or the HomeActivity
 * whose screen follows map state updates. onChanged branches on the ordinal of the state's status.
 * Ordinal 0 shows loaded nearby buses, 1 shows the nearbyMessage dialog in selection mode, 2 shows
 * the loading indicator, and any other ordinal does nothing.
 */
package app.storage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.bus.ui.BusListFragment;
import app.core.ThemeUtils;
import app.binding.MainScreenBaseBinding;
import app.map.MapFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import components.ComponentLookup;
import components.InstanceFactory;
import detail.BusViewModel;
import home.HomeViewModel;
import kotlin.jvm.functions.Function1;
import repository.MapState;
import runtime.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.ui.HomeActivity;

/**
 * Reacts to map state changes on the home screen; also forwards results to a
 * {@link BusEventSink} and returns its held object as a factory.
 */
public final class HomeActivityResultHandler implements Observer, OnSuccessListener, InstanceFactory {
    public final Object host;

    public HomeActivityResultHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        // As a success listener the host must be a Function1, and the task's result is passed to
        // it unchanged.
        Function1 busEventSink = (Function1) this.host;
        int zeroValue = MapFragment.ZERO_VALUE;
        NullChecks.checkParameterNotNull("$tmp0", busEventSink);
        busEventSink.invoke(obj);
    }

    @Override
    public Object create(ComponentLookup lookup) {
        // The same instance is returned on every call, so all lookups share one object.
        return this.host;
    }

    /**
     * Updates the loading indicator, the error dialog and the bottom sheet for the new state.
     *
     * @param obj the new map state.
     */
    @Override
    public void onChanged(Object obj) {
        HomeActivity homeActivity = (HomeActivity) this.host;
        MapState idaDomain = (MapState) obj;
        NullChecks.checkParameterNotNull("this$0", homeActivity);
        int ordinal = idaDomain.status.ordinal();
        // Ordinals 1 and 2 are handled inside this branch and ordinal 0 below it; other values
        // return without touching the screen.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                NullChecks.checkExpressionNotNull("supportFragmentManager", supportFragmentManager);
                themeUtils.getClass();
                // Ordinal 2 only turns the loading indicator on and leaves data and dialogs as
                // they are.
                ThemeUtils.showLoading(supportFragmentManager, true);
                return;
            }
            ThemeUtils themeUtils = ThemeUtils.INSTANCE;
            FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
            NullChecks.checkExpressionNotNull("supportFragmentManager", supportFragmentManager);
            themeUtils.getClass();
            // Ordinal 1 hides the loading indicator in every case, even when no dialog follows.
            ThemeUtils.showLoading(supportFragmentManager, false);
            HomeViewModel homeViewModel = homeActivity.homeViewModel;
            if (homeViewModel != null) {
                // The dialog appears only in selection mode. Otherwise the state is
                // consumed with no visible message.
                if (homeViewModel.selectionMode) {
                    String string = homeActivity.getString(R.string.sorryTitle);
                    NullChecks.checkExpressionNotNull("getString(R.string.sorryTitle)", string);
                    String string2 = homeActivity.getString(R.string.nearbyMessage);
                    NullChecks.checkExpressionNotNull("getString(R.string.nearbyMessage)", string2);
                    String string3 = homeActivity.getString(R.string.entendido);
                    NullChecks.checkExpressionNotNull("getString(R.string.entendido)", string3);
                    homeActivity.showErrorDialog(string, string2, string3);
                    return;
                }
                return;
            }
            // A null homeViewModel is reported by name through throwUninitialized instead of being
            // skipped.
            NullChecks.throwUninitialized("homeViewModel");
            throw null;
        }
        ThemeUtils themeUtils = ThemeUtils.INSTANCE;
        FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
        NullChecks.checkExpressionNotNull("supportFragmentManager", supportFragmentManager);
        themeUtils.getClass();
        // Ordinal 0 hides the loading indicator first; with null data nothing else happens.
        ThemeUtils.showLoading(supportFragmentManager, false);
        if (idaDomain.data != null) {
            BusViewModel busViewModel = homeActivity.sharedViewModel;
            if (busViewModel != null) {
                // The LiveData is set only when the list differs, so an identical list does not
                // notify its observers again or redraw the list.
                if (!NullChecks.areEqual(busViewModel.nearbyBuses.getValue(), idaDomain.data)) {
                    BusViewModel busViewModel2 = homeActivity.sharedViewModel;
                    if (busViewModel2 != null) {
                        busViewModel2.nearbyBuses.setValue(idaDomain.data);
                        FragmentManager fm = homeActivity.getSupportFragmentManager();
                        MainScreenBaseBinding mainScreenBaseBinding = homeActivity.binding;
                        if (mainScreenBaseBinding != null) {
                            // The bus list sits in childContainer inside the fragment held by the
                            // bottom container. The adapter is refreshed only if that child is a
                            // BusListFragment with an adapter.
                            Fragment detailsFragment = fm.findFragmentById(mainScreenBaseBinding.bottomContainer.getId());
                            Fragment childFragment = null;
                            FragmentManager childManager;
                            if (!(detailsFragment == null || (childManager = detailsFragment.getChildFragmentManager()) == null)) {
                                childFragment = childManager.findFragmentById(R.id.childContainer);
                            }
                            if (childFragment != null && (childFragment instanceof BusListFragment)) {
                                RecyclerView.Adapter adapter = ((BusListFragment) childFragment).adapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("sharedViewModel");
                        throw null;
                    }
                }
                BottomSheetBehavior<View> bottomSheetBehavior = homeActivity.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet is expanded
                    // whenever data is present, even if the list was unchanged.
                    bottomSheetBehavior.setState(3);
                    return;
                } else {
                    NullChecks.throwUninitialized("bottomSheetBehavior");
                    throw null;
                }
            }
            // sharedViewModel is required as soon as data is present, and a null field is reported
            // rather than skipped.
            NullChecks.throwUninitialized("sharedViewModel");
            throw null;
        }
    }
}
