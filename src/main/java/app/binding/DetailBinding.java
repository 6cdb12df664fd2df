/*
 * Declares the views of a bus detail screen, among them name, schedule and detail texts, an image
 * tinted by schedule, a zoomable PhotoView, two buttons and a ShimmerFrameLayout, plus the image
 * loader and view model that DetailBindingImpl reads to fill them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DetailBinding extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final AppCompatImageView image;
    public final TextView nameText;
    public final PhotoView photoView;
    public final MaterialTextView scheduleText;
    public final MaterialButton toggleButton;
    public final MaterialButton favoriteButton;
    public final View divider;
    public final ShimmerFrameLayout pictureLoader;
    public final MaterialTextView detailText;

    /**
     * Read by DetailBindingImpl on each pass; assigning them directly raises no dirty bit, unlike
     * the setters.
     */
    public imaging.ImageLoader mImageLoader;
    public detail.BusViewModel mViewModel;

    public DetailBinding(Object _bindingComponent, View _root,
            FrameLayout bannerContainer, AppCompatImageView image, TextView nameText,
            PhotoView photoView, MaterialTextView scheduleText, MaterialButton toggleButton,
            MaterialButton favoriteButton, View divider, ShimmerFrameLayout pictureLoader,
            MaterialTextView detailText) {
        // Two observable local fields, ids 0 and 1, which DetailBindingImpl uses for the two
        // LiveData values it watches.
        super(_bindingComponent, _root, 2);
        this.bannerContainer = bannerContainer;
        this.image = image;
        this.nameText = nameText;
        this.photoView = photoView;
        this.scheduleText = scheduleText;
        this.toggleButton = toggleButton;
        this.favoriteButton = favoriteButton;
        this.divider = divider;
        this.pictureLoader = pictureLoader;
        this.detailText = detailText;
    }

    public abstract void setImageLoader(imaging.ImageLoader imageLoader);

    public abstract void setViewModel(detail.BusViewModel viewModel);

}
