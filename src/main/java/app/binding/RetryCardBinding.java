/*
 * Binds a MessageDialog.Message to a retry card layout, writing its title, button and body strings
 * into the title text, action button and message text. setItem ORs bit 0x1 and requests a rebind.
 * The constructor and invalidateAll set 0x2. executeBindings clears the flags and rewrites all
 * three texts when either bit was taken. Nothing inside the Message is observed, so editing its
 * fields in place shows only after another setItem or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import dialogs.MessageDialog;
import dalrovia.transver.R;
import dalrovia.transver.BR;
import adapters.TextBindingAdapter;

public final class RetryCardBinding extends StatusCardBinding {

    /**
     * Slot table for a 7-entry array. Slots 0 to 3 are located through their tags rather than
     * listed here.
     */
    public static final SparseIntArray viewIds;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIds = sViewsWithIds;
        sViewsWithIds.put(R.id.dim, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.retryButton, 6);
    }

    public long mDirtyFlags = -1L;

    public RetryCardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, RetryCardBinding.viewIds));
    }

    // Receives the views mapped from the layout once.
    private RetryCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 4 (dim) becomes rootLayout, and slot 6 (retryButton) becomes secondaryButton. The
        // card in slot 5 is cast only as a local.
        super(bindingComponent, root, (TextView) bindings[2], (ConstraintLayout) bindings[4], (MaterialButton) bindings[3], (LinearLayout) bindings[0], (MaterialButton) bindings[6], (TextView) bindings[1]);
        final MaterialCardView card = (MaterialCardView) bindings[5];
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask tested in executeBindings, so the first pass fills all
            // three texts.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        final long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MessageDialog.Message item = this.item;
        // Either bit redraws all three texts. For example, dirty 0x3 after setItem followed by
        // invalidateAll still gives one write per view.
        final long n2 = dirty & 0x3L;
        String title = null;
        String button = null;
        String body = null;
        // A null item leaves all three strings null, and the views receive null text.
        if (n2 != 0L && item != null) {
            final String title2 = item.title;
            button = item.button;
            title = title2;
            body = item.body;
        }
        if (n2 != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.actionButton, button);
            TextBindingAdapter.setText(this.messageText, body);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.item == variableId) {
            setItem((MessageDialog.Message) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false, because no field is observed.
        return false;
    }

    @Override
    public final void setItem(final MessageDialog.Message item) {
        this.item = item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 so that it is not lost before the next pass.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
