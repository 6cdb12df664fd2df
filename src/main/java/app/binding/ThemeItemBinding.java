package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.ItemClickHandler;
import v5.a41;

/**
 * Binds a floating action button inside a linear layout; its click reads the current title and
 * item when the click happens.
 */
public final class ThemeItemBinding extends ItemDetailBinding implements ItemClickHandler.ClickHandler {
    public long dirtyFlags = -1;
    public final ItemClickHandler clickListener;

    public ThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.U(root, 2, null));
    }

    private ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FloatingActionButton) bindings[1]);
        this.fab.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(dalrovia.transver.R.id.dataBinding, this);
        clickListener = new ItemClickHandler(this);
        // Flag 0x4 marks the click listener as pending, so the first R() pass attaches it to the
        // fab.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        X();
    }

    @Override
    public final void R() {
        long dirtyFlagsLocal = 0;
        // Flags are copied and cleared under the lock, so a bit set by a setter is never lost;
        // bits set later wait for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 0x4 drives view work here; the title (0x1) and item (0x2) bits just mark the
        // binding dirty.
        if ((dirtyFlagsLocal & 4L) != 0) {
            this.fab.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean V(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        return false;
    }

    @Override
    public final void setItem(a41 item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        m(2);
        this.X();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        m(5);
        this.X();
    }

    @Override
    public final void onClick() {
        String themeLocal = title;
        a41 mItem = item;
        // With no item set, a click does nothing.
        boolean runnableLocal = null != mItem;
        if (runnableLocal) {
            ((fa.l_2) mItem.m).a(themeLocal);
        }
    }
}
