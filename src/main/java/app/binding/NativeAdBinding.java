/*
 * Holds the views of a native ad layout: headline, body, advertiser, store, price, rating stars,
 * app icon, media view and call-to-action button, with the NativeAdView as root; no data is bound
 * to them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView advertiser;
    public final ImageView appIcon;
    public final TextView body;
    public final Button callToAction;
    public final TextView headline;
    public final MediaView media;
    public final TextView price;
    public final RatingBar stars;
    public final TextView store;

    /**
     * The root of the layout, slot 0 in NativeAdBindingImpl's bindings array, under which
     * mapBindings finds the other views.
     */
    public final NativeAdView nativeAdView;

    public NativeAdBinding(Object _bindingComponent, View _root,
            TextView advertiser, ImageView appIcon, TextView body, Button callToAction,
            TextView headline, MediaView media, TextView price, RatingBar stars, TextView store,
            NativeAdView nativeAdView) {
        // No observable local fields.
        super(_bindingComponent, _root, 0);
        this.advertiser = advertiser;
        this.appIcon = appIcon;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.media = media;
        this.price = price;
        this.stars = stars;
        this.store = store;
        this.nativeAdView = nativeAdView;
    }

}
