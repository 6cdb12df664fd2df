// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (the library is not served
// here): a plain image view, without PhotoView's pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
