// Stand-in for the Maps SDK's MarkerOptions, under the field names the app's MapFragment sets
// (h6.g_2): position l, title m, icon o, anchor p and q.
package h6;

import com.google.android.gms.maps.model.LatLng;

public final class g_2 {
    public LatLng l;
    public String m;
    public a_2 o;
    public float p = 0.5f;
    public float q = 1.0f;
}
