// Stand-in for the Maps SDK's CustomCap, under the name the app's MapFragment makes (h6.d_2): a line
// end drawn with an image.
package h6;

public final class d_2 {
    public final a_2 bitmapDescriptor;

    public d_2(a_2 bitmapDescriptor) {
        if (bitmapDescriptor == null) throw new NullPointerException("bitmapDescriptor must not be null");
        this.bitmapDescriptor = bitmapDescriptor;
    }
}
