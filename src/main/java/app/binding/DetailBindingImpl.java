/*
 * Fills the bus detail screen from a BusViewModel and an ImageLoader. The setters and two LiveData
 * observers raise bits in dirtyFlags, and executeBindings reads the selected bus and two Boolean
 * LiveData values from the view model, using one bit mask per group of views: texts and status,
 * the photo, and the tint of each button. The LiveData values are registered as local fields 0 and
 * 1, so their changes return through onFieldChange and retint only the matching button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import dalrovia.transver.BR;
import dalrovia.transver.data.models.Bus;

public final class DetailBindingImpl extends DetailBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 favoriteState LiveData changed, 0x2 toggleState LiveData changed, 0x4 new image
     * loader, 0x8 new view model, 0x10 full rebind.
     */
    public long dirtyFlags;
    static {
        // Views found by id rather than by a layout tag go to slots 8 to 14; slots 0 to 7 hold the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dalrovia.transver.R.id.guideline, 8);
        sViewsWithIds.put(dalrovia.transver.R.id.decorator, 9);
        sViewsWithIds.put(dalrovia.transver.R.id.bannerContainer, 10);
        sViewsWithIds.put(dalrovia.transver.R.id.guideline4, 11);
        sViewsWithIds.put(dalrovia.transver.R.id.guideline5, 12);
        sViewsWithIds.put(dalrovia.transver.R.id.appCompatImageView2, 13);
        sViewsWithIds.put(dalrovia.transver.R.id.pictureLoader, 14);
    };
    public DetailBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        // 15 slots cover indices 0 to 14, the highest being pictureLoader's.
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 15, null, sViewsWithIds));
    }
    private DetailBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        super($component, $root
                , (FrameLayout) bindings[10]
                , (AppCompatImageView) bindings[5]
                , (TextView) bindings[1]
                , (PhotoView) bindings[7]
                , (MaterialTextView) bindings[6]
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[3]
                , (View) bindings[9]
                , (ShimmerFrameLayout) bindings[14]
                , (MaterialTextView) bindings[4]
                );
        // views of the layout that have no field of their own
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[13];
        Guideline guideline = (Guideline) bindings[8];
        Guideline guideline4 = (Guideline) bindings[11];
        Guideline guideline5 = (Guideline) bindings[12];
        this.dirtyFlags = -1L;
        this.image.setTag(null);
        this.nameText.setTag(null);
        this.photoView.setTag(null);
        this.scheduleText.setTag(null);
        this.toggleButton.setTag(null);
        this.favoriteButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.detailText.setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        synchronized(this) {
            // 0x10 is inside every mask in executeBindings, so the first pass reads every source,
            // even before a view model is set.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        imaging.ImageLoader imageLoader = this.mImageLoader;
        detail.BusViewModel viewModel = this.mViewModel;
        java.lang.String busSchedule = null;
        java.lang.String busImage = null;
        java.lang.String busName = null;
        boolean toggleStateValue = false;
        boolean favoriteStateValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is a favoriteState change, a new view model or a full rebind; a new view
                // model may hold a different LiveData to observe.
                if ((dirtyFlags & 0x19L) != 0) {
                        MutableLiveData<java.lang.Boolean> favoriteState = null;
                        if (viewModel != null) {
                            // read viewModel.favoriteState
                            favoriteState = viewModel.vueltaSelected;
                        }
                        // Ties local field 0 to this LiveData in place of any earlier one, so its
                        // changes call onFieldChange with id 0; a null view model removes the
                        // observer. The library delivers these changes only once a lifecycle owner
                        // is set on the binding.
                        updateLiveDataRegistration(0, favoriteState);

                        java.lang.Boolean favoriteStateGet = null;
                        if (favoriteState != null) {
                            favoriteStateGet = favoriteState.getValue();
                        }
                        // A null view model or an unset value leaves the state false.
                        if (favoriteStateGet != null) {
                            favoriteStateValue = favoriteStateGet;
                        }
                }

                // 0x1a is a toggleState change, a new view model or a full rebind; local field 1
                // is registered the same way as field 0.
                if ((dirtyFlags & 0x1aL) != 0) {
                        MutableLiveData<java.lang.Boolean> toggleState = null;
                        if (viewModel != null) {
                            // read viewModel.toggleState
                            toggleState = viewModel.idaSelected;
                        }
                        updateLiveDataRegistration(1, toggleState);

                        java.lang.Boolean toggleStateGet = null;
                        if (toggleState != null) {
                            toggleStateGet = toggleState.getValue();
                        }
                        if (toggleStateGet != null) {
                            toggleStateValue = toggleStateGet;
                        }
                }

                // 0x1c is a new image loader, a new view model or a full rebind. A loader change
                // alone (0x4) is outside 0x18, so only the image is read again and the texts stay
                // as they are.
                if ((dirtyFlags & 0x1cL) != 0) {
                        Bus bus = null;
                        if (viewModel != null) {
                            // read viewModel.bus
                            bus = viewModel.selectedBus;
                        }

                        // selectedBus is not observed, so a new bus on the same view model shows
                        // only after setViewModel or invalidateAll.
                        if ((dirtyFlags & 0x18L) != 0 && bus != null) {
                            // read viewModel.bus.schedule
                            busSchedule = bus.getSchedule();
                            // read viewModel.bus.name
                            busName = bus.getName();
                        }
                        if (bus != null) {
                            // read viewModel.bus.image
                            busImage = bus.getImage();
                        }
                }
        }
        // Texts and status follow only a new view model or a full rebind; a null bus passes null
        // to each adapter.
        if ((dirtyFlags & 0x18L) != 0) {
            app.core.BindingAdapters.tintStatusIcon(this.image, busSchedule);
            adapters.TextBindingAdapter.setText(this.nameText, busName);
            app.core.BindingAdapters.setStatusText(this.scheduleText, busSchedule);
            adapters.TextBindingAdapter.setText(this.detailText, busSchedule);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Both image and loader are passed, so a change to either one reloads the photo.
            app.core.BindingAdapters.loadPhoto(this.photoView, busImage, imageLoader);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: idaSelected posting true sets 0x2, and 0x2 & 0x1a is nonzero while 0x2 &
            // 0x19 is zero, so only the toggle button is retinted.
            app.core.BindingAdapters.tintButton(this.toggleButton, toggleStateValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.core.BindingAdapters.tintButton(this.favoriteButton, favoriteStateValue);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 1 is toggleState and 0 is favoriteState, as registered in executeBindings;
        // any other id is not watched.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData toggleState = (MutableLiveData) object;
            // A LiveData change reports field id 0; only then is the bit raised and true returned,
            // which makes the library schedule a rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        MutableLiveData favoriteState = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setImageLoader(imaging.ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setViewModel(detail.BusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
}
