/*
 * Binds a theme list row: it holds a title and a DetailItem and wires the floating action button's
 * click to this object through an ItemClickHandler. The bits of dirtyFlags are 0x1 for title, 0x2
 * for item and 0x4 for a full rebind. executeBindings only reacts to 0x4, so the listener is
 * attached once after construction or invalidateAll. Setting title or item only marks a bit and
 * requests a rebind. onClick reads both fields when the click happens, so it always sees the
 * latest values.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.ItemClickHandler;
import dalrovia.transver.BR;
import items.DetailItem;

public final class ThemeItemBinding extends ItemDetailBinding implements ItemClickHandler.ClickHandler {
    /**
     * Starts with every bit set, and the constructor then narrows it to the full-rebind bit 0x4.
     */
    public long dirtyFlags = -1;
    public final ItemClickHandler clickListener;

    public ThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views from the layout: index 0 is the root LinearLayout and
        // index 1 is the floating action button the superclass keeps as fab.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[1]);
        this.fab.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view later.
        root.setTag(dalrovia.transver.R.id.dataBinding, this);
        // Created before the first rebind request, so executeBindings never attaches a null
        // listener.
        clickListener = new ItemClickHandler(this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only the full-rebind bit matters; title and item changes need no view update because
        // onClick reads them lazily.
        if ((dirtyFlagsLocal & 4L) != 0) {
            this.fab.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            // A value of the wrong type fails the cast with ClassCastException.
            setTitle((String) variable);
        } else if (BR.item == variableId) {
            setItem((DetailItem) variable);
        } else {
            // An unknown variable id returns false, which tells the caller this binding does not
            // declare that variable.
            return false;
        }
        return true;
    }

    @Override
    public final void setItem(DetailItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        this.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        this.requestRebind();
    }

    @Override
    public final void onClick() {
        String themeLocal = title;
        DetailItem mItem = item;
        boolean runnableLocal = null != mItem;
        // Without an item the click is ignored; the title may still be null and is passed as is.
        if (runnableLocal) {
            mItem.m.invoke(themeLocal);
        }
    }
}
