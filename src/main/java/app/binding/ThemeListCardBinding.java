/*
 * Concrete theme list binding that locates the layout's views and passes three of them to
 * ThemeListBinding. It has no variables and no expressions. The 0x2 flag from the constructor and
 * invalidateAll only marks a pass as pending, executeBindings clears it, and setVariable and
 * onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import dalrovia.transver.R;

public final class ThemeListCardBinding extends ThemeListBinding {

    /**
     * Slot table for five entries. Slot 0, the LinearLayout container, is located without an
     * entry. Slot 1 (dim) becomes rootLayout, slot 4 is the RecyclerView, and the card and title
     * in slots 2 and 3 are cast only as locals.
     */
    public static final SparseIntArray viewIds;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIds = sViewsWithIds;
        sViewsWithIds.put(R.id.dim, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.themeList, 4);
    }

    public long mDirtyFlags = -1L;

    public ThemeListCardBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ThemeListCardBinding.viewIds));
    }

    // Receives the views mapped from the layout once.
    private ThemeListCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        final MaterialCardView card = (MaterialCardView) bindings[2];
        final TextView title = (TextView) bindings[3];
        // Only listContainer was located by tag, so only its tag is cleared.
        this.listContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        synchronized(this) {
            // Nothing is bound, so clearing the flags is all this pass does.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
