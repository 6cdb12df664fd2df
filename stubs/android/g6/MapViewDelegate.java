// Stand-in for the map view's remote delegate, which the Play services app implements (the renderer
// side): it owns the view's map, restores and saves its camera, and hands the map to getMapAsync's
// callbacks (e2) on the main looper, unless the view is destroyed first. Its calls may throw
// RemoteException, as the app's MapFragment expects. R is onStop, B2 onSaveInstanceState.
package g6;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapViewDelegate {
    static final String STATE = "map_state";

    public final MapDelegate map;
    private boolean destroyed;

    public MapViewDelegate(View view) {
        this.map = new MapDelegate(view);
    }

    public void onCreate(Bundle savedInstanceState) throws RemoteException {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(STATE) : null;
        if (camera != null) map.camera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0.0f, 0.0f);
    }

    /** The stand-in draws in its view's draw pass, so there is nothing to start, pause or stop. */
    public void onStart() throws RemoteException {
    }

    public void onResume() throws RemoteException {
    }

    public void onPause() throws RemoteException {
    }

    public void R() throws RemoteException {
    }

    public void onDestroy() throws RemoteException {
        destroyed = true;
    }

    public void onLowMemory() throws RemoteException {
    }

    public void B2(Bundle outState) throws RemoteException {
        // Only the target and zoom are saved, so tilt and bearing come back as 0 after a restore,
        // where the real MapView restores the whole camera position.
        outState.putDoubleArray(STATE, new double[] {map.camera.target.latitude, map.camera.target.longitude, map.camera.zoom});
    }

    public void e2(f6.f_2 callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.a(map);
        });
    }
}
