// Stand-in for the map's UI settings delegate, under the names the app's MapFragment calls (g6.d_2).
// The app's build lost the arguments of its four calls (R0, z3, o2, i3), so which of the map's own
// controls each switches is not known; the stand-in keeps the calls made, in order, for a run to read.
package g6;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<String> calls = new ArrayList<>();

    public void R0() throws RemoteException {
        calls.add("R0");
    }

    public void z3() throws RemoteException {
        calls.add("z3");
    }

    public void o2() throws RemoteException {
        calls.add("o2");
    }

    public void i3() throws RemoteException {
        calls.add("i3");
    }
}
