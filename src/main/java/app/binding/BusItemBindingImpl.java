/*
 * Binds one Bus to a list row: the setters record which input changed as a bit in dirtyFlags and
 * schedule a rebind, and executeBindings later reads those bits to choose which views to refresh.
 * A new bus loads a thumbnail with Glide and sets the name and schedule texts, and a full rebind
 * also puts the click listener on the card. Clicks come back through onClick, which reads the
 * presenter at click time, so a new presenter needs no view update.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import dalrovia.transver.BR;
import dalrovia.transver.data.models.Bus;

public final class BusItemBindingImpl extends BusItemBinding implements callback.ItemClickHandler.ClickHandler {

    /**
     * Bit 0x1 marks a new presenter, 0x2 a new bus and 0x4 a full rebind; it is read and written
     * under this object's lock.
     */
    public long dirtyFlags;
    public final CardView cardView;

    public final callback.ItemClickHandler clickListener;
    public BusItemBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout, then the card, image,
        // name and schedule views in slots 1 to 4.
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 5, null, null));
    }
    private BusItemBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        super($component, $root
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                );
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.scheduleText.setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        clickListener = new callback.ItemClickHandler(this);
        synchronized(this) {
            // 0x4 also falls inside the 0x6 mask, so the first pass writes the texts, null while
            // no bus is set, and attaches the click listener.
            this.dirtyFlags = 0x4L;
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
            // Copying and clearing under the lock means a setter running during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String busSchedule = null;
        java.lang.String busImage = null;
        java.lang.String busName = null;
        Bus bus = this.bus;

        // 0x6 covers a new bus (0x2) or a full rebind (0x4); a new presenter alone (0x1) skips
        // this.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bus != null) {
                    // read bus.image
                    busImage = bus.getImage();
                    // read bus.schedule
                    busSchedule = bus.getSchedule();
                    // read bus.name
                    busName = bus.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppCompatImageView imageView = this.imageView;
            if (busImage != null) {
                // the list shows the "_thumb.jpg" variant of the bus picture, center-cropped
                String[] imageParts = (String[]) text.StringSplitter.split(busImage, new String[]{".jpg"}).toArray(new String[0]);
                imageParts[0] = imageParts[0] + "_thumb.jpg";
                RequestManager requestManager = Glide.with(imageView.getContext());
                String thumbUrl = imageParts[0];
                RequestBuilder<Drawable> requestBuilder = requestManager.load(thumbUrl);
                requestBuilder.apply(RequestOptions.centerCropTransform()).into(imageView);
            }
            adapters.TextBindingAdapter.setText(this.nameText, busName);
            adapters.TextBindingAdapter.setText(this.scheduleText, busSchedule);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false so the caller knows the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException.
        if (BR.bus == variableId) {
            setBus((Bus) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((v4.BusClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setBus(Bus Bus) {
        // The field is set before the bit so the pass that sees 0x2 reads the new bus;
        // requestRebind schedules that pass rather than running it, so several setter calls are
        // applied together.
        this.bus = Bus;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setPresenter(v4.BusClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void onClick() {
        // localize variables for thread safety
        v4.BusClickListener presenter = this.presenter;
        Bus bus = this.bus;
        boolean presenterJavaLangObjectNull = false;

        // With no presenter the click does nothing; the bus is passed even when null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onBusClick.invoke(bus);
        }
    }
}
