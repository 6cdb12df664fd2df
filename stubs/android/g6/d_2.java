// Stand-in for the map's UI settings delegate, under the names the app's MapFragment calls (g6.d_2).
// The app's build lost the arguments of its four calls (R0, z3, o2, i3), so which of the map's own
// controls each switches is not known; the stand-in map has none of them, and the calls do nothing.
package g6;

import android.os.RemoteException;

public final class d_2 {
    public void R0() throws RemoteException {
    }

    public void z3() throws RemoteException {
    }

    public void o2() throws RemoteException {
    }

    public void i3() throws RemoteException {
    }
}
