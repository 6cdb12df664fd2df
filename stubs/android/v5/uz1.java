// Stand-in for Play services' RuntimeRemoteException, under the name the app throws (v5.uz1): a
// RemoteException from a map delegate, unchecked.
package v5;

import android.os.RemoteException;

public final class uz1 extends RuntimeException {
    public uz1(RemoteException cause) {
        super(cause);
    }
}
