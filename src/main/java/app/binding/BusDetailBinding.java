/*
 * Binds a bus detail layout to a BusViewModel and an ImageLoader. It pushes the selected bus's
 * name, schedule and photo into the views, and tints two buttons from two boolean LiveData values.
 * The constructor maps the views once, hands them to the base class and marks a full pass as
 * pending. After that, setters and LiveData callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits in one step, reads only the values that the
 * taken bits need, and calls a binding adapter only for views whose mask overlaps those bits.
 * Every read or write of mDirtyFlags is synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import imaging.ImageLoader;
import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import detail.BusViewModel;
import app.core.BindingAdapters;
import androidx.lifecycle.MutableLiveData;
import dalrovia.transver.BR;
import adapters.TextBindingAdapter;

public final class BusDetailBinding extends DetailBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 to 7 are not
     * listed here and are located through their view tags. Each slot number must match the cast at
     * that index in the private constructor.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline, 8);
        viewIds.put(R.id.guideline2, 9);
        viewIds.put(R.id.guideline3, 10);
        viewIds.put(R.id.decorator, 11);
        viewIds.put(R.id.guideline4, 12);
        viewIds.put(R.id.guideline5, 13);
        viewIds.put(R.id.appCompatImageView2, 14);
        viewIds.put(R.id.pictureLoader, 15);
    }

    // Bits: 0x1 favorite, 0x2 toggle, 0x4 image loader, 0x8 view model, 0x10 full rebind.
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public BusDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the slot array, one more than the highest index used, which is 15 for
        // pictureLoader.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    // Receives the views mapped from the layout once.
    private BusDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the bound views plus the decorator (slot 11) and the shimmer
        // loader (slot 15). The guidelines and appCompatImageView2 in slots 8–10 and 12–14 are
        // cast here only as locals.
        super(bindingComponent, root, null, (AppCompatImageView) bindings[5], (TextView) bindings[1],
                (PhotoView) bindings[7], (MaterialTextView) bindings[6], (MaterialButton) bindings[2],
                (MaterialButton) bindings[3], (View) bindings[11], (ShimmerFrameLayout) bindings[15],
                (MaterialTextView) bindings[4]);

        final AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[14];
        final Guideline guideline = (Guideline) bindings[8];
        final Guideline guideline2 = (Guideline) bindings[9];
        final Guideline guideline3 = (Guideline) bindings[10];
        final Guideline guideline4 = (Guideline) bindings[12];
        final Guideline guideline5 = (Guideline) bindings[13];
        // Clears the tags that were used to locate these views. Tagging the root with this binding
        // lets the library return this same instance for that root view later.
        this.image.setTag(null);
        this.nameText.setTag(null);
        this.photoView.setTag(null);
        this.scheduleText.setTag(null);
        this.toggleButton.setTag(null);
        this.favoriteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // 0x10 alone is enough for a complete first pass, because it falls inside every mask
        // tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c and 0x18). requestRebind schedules
        // executeBindings rather than running it here.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit is set, so a new binding reports pending work until its first
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one synchronized block means any bit set after this
        // point is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The loader and view model are copied into locals so the whole pass uses one consistent
        // pair, even if a setter replaces a field meanwhile.
        ImageLoader imageLoader = mImageLoader;
        String bindingBusName = null;
        boolean bindingFavorite = false;
        String bindingBusSchedule = null;
        boolean bindingToggle = false;
        String bindingBusPhoto = null;
        BusViewModel viewModel = mViewModel;

        // 0x1f covers all five bits. With no bits taken, nothing is read and every adapter block
        // below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is favorite, view model and full rebind. The LiveData is re-registered under
            // local id 0 so that onFieldChange case 0 refers to it. A null view model passes null,
            // which stops that slot from observing.
            if ((dirtyFlags & 0x19L) != 0) {

                    MutableLiveData<Boolean> viewModelFavorite = null;
                    if (viewModel != null) {
                        // read viewModel.favorite
                        viewModelFavorite = viewModel.vueltaSelected;
                    }
                    updateLiveDataRegistration(0, viewModelFavorite);
                    Boolean favoriteValue = null;
                    if (viewModelFavorite != null) {
                        favoriteValue = viewModelFavorite.getValue();
                    }
                    // A null view model, null LiveData or null value leaves bindingFavorite false,
                    // and the favorite button is tinted as false.
                    if (favoriteValue != null) {
                        bindingFavorite = favoriteValue;
                    }
            }

            // 0x1a is toggle, view model and full rebind. The LiveData is registered under local
            // id 1 to match onFieldChange case 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    MutableLiveData<Boolean> viewModelToggle = null;
                    if (viewModel != null) {
                        // read viewModel.toggle
                        viewModelToggle = viewModel.idaSelected;
                    }
                    updateLiveDataRegistration(1, viewModelToggle);
                    Boolean toggleValue = null;
                    if (viewModelToggle != null) {
                        toggleValue = viewModelToggle.getValue();
                    }
                    if (toggleValue != null) {
                        bindingToggle = toggleValue;
                    }
            }

            // 0x1c adds the image loader bit. For example, setImageLoader alone leaves dirty at
            // 0x4, so this block reads the photo. The 0x18 test inside then fails, so name and
            // schedule stay null, which is harmless because the 0x18 adapter block below is
            // skipped too.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bus
                        Bus bindingViewModelBus = viewModel.selectedBus;

                        // Name and schedule are read only when the 0x18 block below will actually
                        // use them.
                        if ((dirtyFlags & 0x18L) != 0 && bindingViewModelBus != null) {
                            // read bus.schedule
                            bindingBusSchedule = bindingViewModelBus.getSchedule();
                            // read bus.name
                            bindingBusName = bindingViewModelBus.getName();
                        }


                        if (bindingViewModelBus != null) {
                            // read bus.image
                            bindingBusPhoto = bindingViewModelBus.getImage();
                        }
                    }
            }
        }

        // The schedule value drives three views: the status icon tint, the status text and the
        // detail text.
        if ((dirtyFlags & 0x18L) != 0) {

            BindingAdapters.tintStatusIcon(this.image, bindingBusSchedule);
            TextBindingAdapter.setText(this.nameText, bindingBusName);
            BindingAdapters.setStatusText(this.scheduleText, bindingBusSchedule);
            TextBindingAdapter.setText(this.detailText, bindingBusSchedule);
        }
        // loadPhoto receives the current loader on every pass that touches the photo, so replacing
        // the loader reloads the same photo through the new one.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.loadPhoto(this.photoView, bindingBusPhoto, imageLoader);
        }
        // Runs for a toggle change (0x2), a new view model or a full pass, and tints only
        // toggleButton.
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.tintButton(this.toggleButton, bindingToggle);
        }
        // Runs for a favorite change (0x1), a new view model or a full pass, and tints only
        // favoriteButton.
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.tintButton(this.favoriteButton, bindingFavorite);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of OR-ing is enough, because 0x10 triggers every branch in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.imageLoader == variableId) {
            setImageLoader((imaging.ImageLoader) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((detail.BusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids 0 and 1 are the registrations made in executeBindings. Any other id returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavorite((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelToggle((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFavorite(MutableLiveData ViewModelFavorite, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true makes the library request a rebind, and
        // that pass re-runs only the favorite branch.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToggle(MutableLiveData ViewModelToggle, int fieldId) {
        // Same as the favorite handler, but marks bit 0x2, so the next pass re-tints only
        // toggleButton.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setImageLoader(ImageLoader ImageLoader) {
        // The field is stored before the bit is set, so the pass started by requestRebind already
        // sees the new loader.
        this.mImageLoader = ImageLoader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(BusViewModel ViewModel) {
        // Bit 0x8 re-runs every branch of executeBindings, which moves both LiveData registrations
        // to the new model and rereads the bus.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
