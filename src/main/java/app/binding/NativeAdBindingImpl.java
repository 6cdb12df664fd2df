/*
 * Finds the native ad views by id and exposes them through NativeAdBinding's fields; with no
 * variables, its rebind cycle only sets and clears a single pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBindingImpl extends NativeAdBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    static {
        // Nine ids map the ad's child views to slots 1 to 9; slot 0 is the NativeAdView root, so
        // mapBindings needs ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dalrovia.transver.R.id.ad_app_icon, 1);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_headline, 2);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_advertiser, 3);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_stars, 4);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_body, 5);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_media, 6);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_price, 7);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_store, 8);
        sViewsWithIds.put(dalrovia.transver.R.id.ad_call_to_action, 9);
    };
    public NativeAdBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root) {
        this($component, $root, ViewDataBinding.mapBindings($component, $root, 10, null, sViewsWithIds));
    }
    private NativeAdBindingImpl(final androidx.databinding.DataBindingComponent $component, final View $root,
            final Object[] bindings) {
        // Arguments follow NativeAdBinding's constructor order, not slot order: advertiser is slot
        // 3, app icon slot 1, body slot 5 and so on.
        super($component, $root
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (Button) bindings[9]
                , (TextView) bindings[2]
                , (MediaView) bindings[6]
                , (TextView) bindings[7]
                , (RatingBar) bindings[4]
                , (TextView) bindings[8]
                , (NativeAdView) bindings[0]
                );
        this.dirtyFlags = -1L;
        // Only the root has a layout tag to clear; the child views were found by id.
        this.nativeAdView.setTag(null);
        $root.setTag(dalrovia.transver.R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only bit used; it stands for a pass not yet run.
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
        // Nothing is bound, so the pass only clears the pending bit.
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
        // Every variable id is rejected, as the layout declares none.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
