/*
 * Finds the settings screen views by id under a RelativeLayout root and keeps a one-bit rebind
 * cycle that has nothing to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public final class SettingsBarBindingImpl extends SettingsBarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    static {
        // Status bar, action bar and settings container take slots 1 to 3; the RelativeLayout root
        // is slot 0, so four slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dalrovia.transver.R.id.statusBar, 1);
        sViewsWithIds.put(dalrovia.transver.R.id.actionBar, 2);
        sViewsWithIds.put(dalrovia.transver.R.id.settingsContainer, 3);
    };
    public SettingsBarBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 4, null, sViewsWithIds));
    }
    private SettingsBarBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        super($component, $root
                , (Toolbar) bindings[2]
                , (FrameLayout) bindings[3]
                , (View) bindings[1]
                );
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 marks the pass that the requestRebind below schedules.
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
        // Clearing is the whole pass, as no view reads data.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change leads to a rebind.
        return false;
    }

}
