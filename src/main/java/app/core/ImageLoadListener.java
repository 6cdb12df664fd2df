package app.core;

import android.graphics.drawable.Drawable;

import functions.BusEventSink;

import imaging.ImageLoader;

import loading.RequestCallback;

/**
 * The load outcome is reported to the loader's callback as TRUE or FALSE. When the loader is null,
 * both callbacks do nothing.
 */
public final class ImageLoadListener implements RequestCallback<Drawable> {
    public final ImageLoader loadingState;

    public ImageLoadListener(ImageLoader imageLoader) {
        this.loadingState = imageLoader;
    }

    @Override
    public final void onReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        ImageLoader imageLoader = this.loadingState;
        if (imageLoader != null) {
            ((BusEventSink) imageLoader.resultCallback).invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onFailed() {
        ImageLoader imageLoader = this.loadingState;
        if (imageLoader != null) {
            ((BusEventSink) imageLoader.resultCallback).invoke(Boolean.FALSE);
        }
    }
}
