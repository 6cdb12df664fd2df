// Stand-in for Play services' FusedLocationProviderClient, under the name the app's MapFragment makes
// (e6.a_2): a client of the location API (e6.b_2.a) whose calls are u2.d_2's.
package e6;

import android.content.Context;

public final class a_2 extends l5.c_2 {
    public a_2(Context context) {
        super(context, b_2.a);
    }
}
