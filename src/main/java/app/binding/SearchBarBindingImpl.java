/*
 * Finds the search toolbar views by id into SearchBarBinding's fields and runs an empty rebind
 * cycle with a single pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SearchBarBindingImpl extends SearchBarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    static {
        // Five ids fill slots 1 to 5; slot 0 is the root layout, giving six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dalrovia.transver.R.id.statusBar, 1);
        sViewsWithIds.put(dalrovia.transver.R.id.toolbar, 2);
        sViewsWithIds.put(dalrovia.transver.R.id.close, 3);
        sViewsWithIds.put(dalrovia.transver.R.id.search, 4);
        sViewsWithIds.put(dalrovia.transver.R.id.childContainer, 5);
    };
    public SearchBarBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 6, null, sViewsWithIds));
    }
    private SearchBarBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        // rootLayout is slot 0, the view mapBindings starts from; closeButton comes from the id
        // close and searchView from the id search.
        super($component, $root
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[3]
                , (SearchView) bindings[4]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[2]
                );
        this.dirtyFlags = -1L;
        // Clears the root's layout tag; the other views were found by id and carry none.
        this.rootLayout.setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        synchronized(this) {
            // Leaves only bit 0x1 set, so hasPendingBindings reports true until the first pass.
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
        // No view depends on data, so the pass only resets the flags to zero.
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
        // Any variable id is unknown here, so false is returned.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
