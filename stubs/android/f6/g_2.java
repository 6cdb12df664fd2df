// Stand-in for the Maps SDK's MapView lifecycle delegate, under the name the app's MapFragment calls
// (f6.g_2): b is the map view's delegate; the create, start and resume steps go through here.
package f6;

import android.os.Bundle;
import android.os.RemoteException;

import v5.uz1;

public final class g_2 {
    public final g6.MapViewDelegate b;

    public g_2(g6.MapViewDelegate b) {
        this.b = b;
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            b.onCreate(savedInstanceState);
        } catch (RemoteException e) {
            throw new uz1(e);
        }
    }

    public void onStart() {
        try {
            b.onStart();
        } catch (RemoteException e) {
            throw new uz1(e);
        }
    }

    public void onResume() {
        try {
            b.onResume();
        } catch (RemoteException e) {
            throw new uz1(e);
        }
    }
}
