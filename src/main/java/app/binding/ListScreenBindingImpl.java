/*
 * Supplies the typed views of the list screen and keeps the bookkeeping of a binding with no data:
 * one flag bit marks a pending pass, and each pass just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBindingImpl extends ListScreenBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    static {
        // The three non-root views are found by id into slots 1 to 3; the root in slot 0 is the
        // only view whose tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dalrovia.transver.R.id.bannerContainer, 1);
        sViewsWithIds.put(dalrovia.transver.R.id.placeHolder, 2);
        sViewsWithIds.put(dalrovia.transver.R.id.recyclerView, 3);
    };
    public ListScreenBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 4, null, sViewsWithIds));
    }
    private ListScreenBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        super($component, $root
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only bit used; it keeps hasPendingBindings true until the first
            // executeBindings.
            this.dirtyFlags = 0x1L;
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
        // No view depends on data, so the pass only clears the flag.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

}
