/*
 * Concrete main screen binding that only locates the layout's views and hands them to
 * MainScreenBaseBinding; it has no variables and no binding expressions. Its flag word only
 * records whether a pass is pending. The constructor and invalidateAll set 0x2, and
 * executeBindings clears it without touching any view. setVariable and onFieldChange always return
 * false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import dalrovia.transver.R;

public final class MainScreenBinding extends MainScreenBaseBinding {

    /**
     * Slot table for a 17-entry array. Slot 0, the root RelativeLayout, is not listed. Every other
     * slot is located by its id, so these numbers must match the casts in the private constructor.
     */
    public static final SparseIntArray viewIds;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIds = sViewsWithIds;
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.dim, 2);
        sViewsWithIds.put(R.id.nearbyMode, 3);
        sViewsWithIds.put(R.id.markerIndicator, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.bottomBar, 6);
        sViewsWithIds.put(R.id.bottomSheet, 7);
        sViewsWithIds.put(R.id.bottomContainer, 8);
        sViewsWithIds.put(R.id.texts, 9);
        sViewsWithIds.put(R.id.searchLabel, 10);
        sViewsWithIds.put(R.id.addLabel, 11);
        sViewsWithIds.put(R.id.dial, 12);
        sViewsWithIds.put(R.id.searchButton, 13);
        sViewsWithIds.put(R.id.addButton, 14);
        sViewsWithIds.put(R.id.nearbyButton, 15);
        sViewsWithIds.put(R.id.locationButton, 16);
    }

    public long mDirtyFlags = -1L;

    public MainScreenBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, MainScreenBinding.viewIds));
    }

    // Receives the views mapped from the layout once.
    private MainScreenBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 3 (nearbyMode) is passed as markerLayout, and slot 11 (addLabel) as titleText. The
        // coordinator, dial, marker indicator and texts layout are cast only as locals.
        super(bindingComponent, root, (FloatingActionButton) bindings[14], (MaterialTextView) bindings[11], (BottomAppBar) bindings[6], (FrameLayout) bindings[8], (ConstraintLayout) bindings[7], (FrameLayout) bindings[1], (View) bindings[2], (FloatingActionButton) bindings[16], (FloatingActionButton) bindings[15], (RelativeLayout) bindings[3], (RelativeLayout) bindings[0], (FloatingActionButton) bindings[13], (MaterialTextView) bindings[10]);
        final CoordinatorLayout coordinator = (CoordinatorLayout) bindings[5];
        final LinearLayoutCompat dial = (LinearLayoutCompat) bindings[12];
        final AppCompatImageView markerIndicator = (AppCompatImageView) bindings[4];
        final LinearLayoutCompat textsLayout = (LinearLayoutCompat) bindings[9];
        // Only the root view was located by tag, so it is the only tag cleared before the root is
        // tagged with this binding.
        this.mainLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Setting 0x2 keeps hasPendingBindings true until the first executeBindings runs.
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
            // Clearing the flags is the whole pass. No view is written, and only
            // hasPendingBindings observes the result.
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
        // No variables are declared, so every id is rejected and setting any variable on this
        // binding has no effect.
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
