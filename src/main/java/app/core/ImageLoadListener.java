/*
 * Glide request listener that passes the load outcome to an ImageLoader's resultCallback: TRUE on
 * success, FALSE on failure. A null loader is ignored.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import imaging.ImageLoader;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageLoader loadingState;

    public ImageLoadListener(ImageLoader imageLoader) {
        this.loadingState = imageLoader;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ImageLoader imageLoader = this.loadingState;
        if (imageLoader != null) {
            imageLoader.resultCallback.invoke(Boolean.TRUE);
        }
        // Returning false lets Glide carry on with its default handling, which sets the drawable
        // on the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ImageLoader imageLoader = this.loadingState;
        if (imageLoader != null) {
            imageLoader.resultCallback.invoke(Boolean.FALSE);
        }
        // False here lets Glide apply its normal failure handling to the target, such as showing
        // an error drawable if one was set.
        return false;
    }
}
