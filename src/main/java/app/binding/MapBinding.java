/*
 * Concrete map binding that locates the root layout and MapView and passes them to MapBaseBinding.
 * It binds no variables. The 0x2 flag set by the constructor and invalidateAll only marks a pass
 * as pending, executeBindings just clears it, and setMapCallback does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import dalrovia.transver.R;

public final class MapBinding extends MapBaseBinding {

    /**
     * Two slots. Slot 0 is the root ConstraintLayout, located without an entry here, and slot 1 is
     * the MapView, located by its id.
     */
    public static final SparseIntArray viewIds;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIds = sViewsWithIds;
        sViewsWithIds.put(R.id.mapView, 1);
    }

    public long mDirtyFlags = -1L;

    public MapBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, MapBinding.viewIds));
    }

    // Receives the views mapped from the layout once.
    private MapBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (MapView) bindings[1]);
        // Only the root was located by tag, so only its tag is cleared before the root is tagged
        // with this binding.
        this.rootLayout.setTag(null);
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
            // No view is written. Running this pass only makes hasPendingBindings return false.
            this.mDirtyFlags = 0L;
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
        return false;
    }

    @Override
    public final void setMapCallback() {
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
