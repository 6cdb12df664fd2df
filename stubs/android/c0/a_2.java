// Stand-in for the Maps SDK's BitmapDescriptorFactory.fromBitmap, under the name the app's
// MapFragment calls (c0.a_2.n).
package c0;

import android.graphics.Bitmap;

public final class a_2 {
    private a_2() {
    }

    public static h6.a_2 n(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new h6.a_2(image);
    }
}
