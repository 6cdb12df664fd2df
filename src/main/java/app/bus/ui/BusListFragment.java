/*
 * Shows the buses held by an activity-scoped BusViewModel, first as placeholder rows and then as a
 * RecyclerView. onCreateView inflates the data-binding layout and keeps the binding. onViewCreated
 * hooks a PlaceholderLayoutListener onto the placeholder container. onActivityCreated looks up the
 * view model and calls showBuses if the bus list is already set. showBuses wires an adapter whose
 * click handler records the tapped bus on the view model and forwards it to the host, then fades
 * the placeholder out and reveals the list; it needs the binding, which onCreateView sets before
 * onActivityCreated runs in the Fragment lifecycle.
 */
package app.bus.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.binding.ListScreenBinding;

import ga.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;

import v4.BusClickListener;

import detail.BusViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BusListFragment extends Fragment {
    /**
     * Callback a host activity implements to hear of a tapped bus; onAttach picks it up.
     */
    public interface OnBusSelectedListener {
        void onBusSelected(Bus bus);
    }

    public RecyclerView recyclerView;
    public BusViewModel viewModel;
    public ListScreenBinding binding;
    public BusAdapter adapter;
    /**
     * Created empty in the constructor and emptied in onDestroyView; no other method of this class
     * touches it.
     */
    public LinkedHashMap pendingEntries;
    /**
     * Stays null when the host does not implement OnBusSelectedListener; taps are then still
     * stored on the view model, but nobody is called back.
     */
    public OnBusSelectedListener selectionListener;

    @Override
    public final void onAttach(Context context) {
        g_2.f("context", context);
        // Only a context that implements the interface becomes the listener; any other context
        // leaves the field as it was.
        if (context instanceof OnBusSelectedListener) {
            selectionListener = (OnBusSelectedListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoping the provider to the activity hands every fragment of that activity the same
            // BusViewModel instance, so the bus list and selectedBus are shared across them.
            this.viewModel = (BusViewModel) new ViewModelProvider(activity).get(BusViewModel.class);
        }
        BusViewModel busViewModel = viewModel;
        if (busViewModel == null) {
            g_2.k("viewModel");
            throw null;
        }
        // If the list is already loaded it is shown at once; otherwise the placeholder rows stay
        // visible until showBuses runs.
        if (((ArrayList) busViewModel.buses.getValue()) != null) {
            showBuses();
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        g_2.f("inflater", layoutInflater);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bus_fragment, viewGroup, false);
        g_2.e("inflate(inflater,R.layou\u2026fragment,container,false)", viewDataBinding);
        ListScreenBinding listScreenBinding = (ListScreenBinding) viewDataBinding;
        binding = listScreenBinding;
        return listScreenBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        g_2.f("view", view);
        ListScreenBinding listScreenBinding = binding;
        if (listScreenBinding != null) {
            // The listener fills the placeholder with skeleton rows once layout has given it a
            // height.
            listScreenBinding.placeHolder.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(this));
            new Bundle().putString("busList", "Bus list shown");
        } else {
            g_2.k("binding");
            throw null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        pendingEntries.clear();
    }

    /**
     * Does nothing while the view model's bus list is null; needs viewModel and binding set, so it
     * only works after onCreateView and the view-model lookup in onActivityCreated.
     */
    public final void showBuses() {
        BusViewModel busViewModel = viewModel;
        if (busViewModel == null) {
            g_2.k("viewModel");
            throw null;
        }
        ArrayList arrayList = busViewModel.buses.getValue();
        if (arrayList != null) {
            // Kotlin one-argument function (arity 1 passed to Lambda) run for each tapped bus; it
            // reads viewModel and selectionListener at tap time, not when the adapter is built.
            final class BusSelectionHandler extends Lambda implements Function1 {
                public BusSelectionHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    Bus bus = (Bus) obj;
                    g_2.f("bus", bus);
                    BusViewModel busViewModel = viewModel;
                    if (busViewModel == null) {
                        g_2.k("viewModel");
                        throw null;
                    }
                    // Stored on the activity-scoped view model, so anything else using that
                    // instance sees the selection.
                    busViewModel.selectedBus = bus;
                    new Bundle().putString("busSelection", bus.getName());
                    OnBusSelectedListener onBusSelectedListener = selectionListener;
                    if (onBusSelectedListener != null) {
                        onBusSelectedListener.onBusSelected(bus);
                    }
                    return Unit.INSTANCE;
                }
            }

            ListScreenBinding listScreenBinding = binding;
            if (listScreenBinding == null) {
                g_2.k("binding");
                throw null;
            }
            RecyclerView recyclerView = listScreenBinding.recyclerView;
            g_2.e("binding.recyclerView", recyclerView);
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BusClickListener busClickListener = new BusClickListener(new BusSelectionHandler());
            BusAdapter busAdapter = new BusAdapter(arrayList, busClickListener, arrayList);
            this.adapter = busAdapter;
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 == null) {
                g_2.k("recyclerView");
                throw null;
            }
            recyclerView2.setAdapter(busAdapter);
            // Animate the swap from the placeholder rows to the list
            Transition transition = new Fade();
            transition.setDuration(100L);
            ListScreenBinding listScreenBinding2 = binding;
            if (listScreenBinding2 == null) {
                g_2.k("binding");
                throw null;
            }
            transition.addTarget(listScreenBinding2.placeHolder);
            ListScreenBinding listScreenBinding3 = binding;
            if (listScreenBinding3 == null) {
                g_2.k("binding");
                throw null;
            }
            // This must come before the visibility changes below: it captures the current state
            // and animates to the state after the next layout. Because the Fade targets only the
            // placeholder, only the placeholder fades, and the RecyclerView appears without
            // animation.
            TransitionManager.beginDelayedTransition(listScreenBinding3.rootLayout, transition);
            ListScreenBinding listScreenBinding4 = binding;
            if (listScreenBinding4 == null) {
                g_2.k("binding");
                throw null;
            }
            // 8 is View.GONE, so the placeholder stops taking up space; the 0 below is
            // View.VISIBLE.
            listScreenBinding4.placeHolder.setVisibility(8);
            ListScreenBinding listScreenBinding5 = binding;
            if (listScreenBinding5 == null) {
                g_2.k("binding");
                throw null;
            }
            listScreenBinding5.recyclerView.setVisibility(0);
        }
    }

    public BusListFragment() {
        pendingEntries = new LinkedHashMap();
    }

    /**
     * Read by PlaceholderLayoutListener.onGlobalLayout.
     */
    public static final int DEFAULT_INDEX = 0;
}
