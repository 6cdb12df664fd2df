/*
 * Binds the activity-scoped BusViewModel to the detail layout under the view's lifecycle, so the
 * layout's LiveData expressions refresh the shown bus. The ImageLoader callback stops and hides
 * the shimmer once the picture has loaded. toggleButton flips idaSelected and favoriteButton flips
 * vueltaSelected; when the view is ready, the host is asked to attach the map.
 */
package detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DetailBinding;

import dalrovia.transver.R;

import imaging.ImageLoader;

import kotlin.Unit;

/**
 * The picked bus in the sheet: name, schedule and status, photo (the shimmer runs until it has
 * loaded), the ida and regreso buttons that show or hide each direction's route, and the banner.
 */
public final class DetailInfoFragment extends Fragment {
    public interface Listener {
        void attachMapToContainer();
    }

    public DetailBinding binding;
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BusViewModel viewModel = new ViewModelProvider(requireActivity()).get(BusViewModel.class);
        // Without a lifecycle owner, the layout would not observe LiveData and its expressions
        // would not update.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setImageLoader(new ImageLoader(loaded -> {
            binding.pictureLoader.stopShimmer();
            binding.pictureLoader.setVisibility(View.GONE);
            // Returns Unit because the callback is a Kotlin function type.
            return Unit.INSTANCE;
        }));
        binding.toggleButton.setOnClickListener(v -> toggle(viewModel.idaSelected));
        binding.favoriteButton.setOnClickListener(v -> toggle(viewModel.vueltaSelected));
        // Runs on every view creation, so the host reattaches the map each time this view is
        // rebuilt; the host must implement Listener.
        listener.attachMapToContainer();
    }

    private void toggle(MutableLiveData<Boolean> selected) {
        // A null value counts as false, so the first toggle of an unset flag makes it true.
        selected.setValue(!Boolean.TRUE.equals(selected.getValue()));
    }
}
