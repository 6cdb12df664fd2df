/*
 * Concrete web view binding that locates the root ConstraintLayout and the WebView and passes only
 * the WebView to WebViewBaseBinding. Unlike the other bindings here, it uses 0x1 as its only flag
 * bit, set by the constructor and invalidateAll. executeBindings just clears that bit, and
 * setVariable and onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dalrovia.transver.R;

public final class WebViewBinding extends WebViewBaseBinding {

    /**
     * Two slots. Slot 0 is the root layout, located without an entry, and slot 1 is the WebView,
     * located by its id.
     */
    public static final SparseIntArray viewIds;

    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIds = sViewsWithIds;
        sViewsWithIds.put(R.id.webView, 1);
    }

    public long mDirtyFlags = -1L;

    public WebViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, WebViewBinding.viewIds));
    }

    // Receives the views mapped from the layout once.
    private WebViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (WebView) bindings[1]);
        // The root is cast only to clear its tag, since the base class has no field for it.
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 keeps hasPendingBindings true until the first executeBindings clears it.
            this.mDirtyFlags = 0x1L;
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
            // No view is written here. Clearing the bit only ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
