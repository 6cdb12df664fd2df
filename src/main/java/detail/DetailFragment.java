/*
 * Inflates the sheet's search bar layout, places a BusListFragment in childContainer the first
 * time, and connects the close button, the search close and the query text to the host's Listener.
 * Every query change goes to the host; a submit only drops focus. It observes the activity-scoped
 * BusViewModel, and each non-null buses value makes the current child call showBuses, but only
 * when that child is the list and its binding exists.
 */
package detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SearchBarBinding;
import app.bus.ui.BusListFragment;

import dalrovia.transver.R;

/**
 * The bottom sheet's content: a search bar over childContainer, which holds the bus list or, once
 * a bus is picked, its DetailInfoFragment. The list is shown again whenever buses changes.
 */
public final class DetailFragment extends Fragment {
    public interface Listener {
        void onSearchQueryChanged(String query);

        void collapseSheet();

        void hideSheet();
    }

    public SearchBarBinding binding;
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handlers below call listener without a null check, so the host activity is expected
        // to implement Listener.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Skipped when a child already exists, as after recreation when the child fragment manager
        // restores it; adding again would stack a second list.
        if (getChildFragmentManager().findFragmentById(R.id.childContainer) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.childContainer, new BusListFragment()).commit();
        }
        binding.closeButton.setOnClickListener(v -> listener.hideSheet());
        binding.searchView.setOnCloseListener(() -> {
            listener.collapseSheet();
            // false lets SearchView run its own close behaviour as well.
            return false;
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                binding.searchView.clearFocus();
                // true marks the submit as handled, so SearchView does not run its default search
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                listener.onSearchQueryChanged(query);
                return true;
            }
        });
        // Scoped to the activity, so this is the same instance the activity and the other sheet
        // fragments use.
        BusViewModel viewModel = new ViewModelProvider(requireActivity()).get(BusViewModel.class);
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        viewModel.buses.observe(getViewLifecycleOwner(), buses -> {
            Fragment child = getChildFragmentManager().findFragmentById(R.id.childContainer);
            // The binding check skips a list whose view is not created yet or is already gone.
            if (buses != null && child instanceof BusListFragment && ((BusListFragment) child).binding != null) {
                ((BusListFragment) child).showBuses();
            }
        });
    }
}
