// Stand-in for the Maps SDK's BitmapDescriptor, under the name the app's MapFragment uses (h6.a_2):
// the image of a marker or a line cap.
package h6;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
