// Stand-in for the Maps SDK's camera update factory delegate, under the names the app's MapFragment
// calls (g6.a_2, held at v5.vk.F): r4 is newLatLngZoom, y1 newLatLng, e3 newLatLngBounds. An update
// is the change it makes to the camera, wrapped for the map (t5.c_2). newLatLngBounds centres the
// camera on the bounds and picks the Web Mercator zoom at which they fit the given size less the
// padding (256 px tiles).
package g6;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.function.UnaryOperator;

public final class a_2 {
    public t5.b_2 r4(LatLng latLng, float zoom) throws RemoteException {
        return new t5.c_2<UnaryOperator<CameraPosition>>(camera -> new CameraPosition(latLng, zoom, camera.tilt, camera.bearing));
    }

    public t5.b_2 y1(LatLng latLng) throws RemoteException {
        return new t5.c_2<UnaryOperator<CameraPosition>>(camera -> new CameraPosition(latLng, camera.zoom, camera.tilt, camera.bearing));
    }

    public t5.b_2 e3(LatLngBounds bounds, int width, int height, int padding) throws RemoteException {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360.0;
        double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double fitWidth = Math.max(1, width - 2 * padding);
        double fitHeight = Math.max(1, height - 2 * padding);
        double zoom = MapDelegate.MAX_ZOOM;
        if (lngSpan > 0) zoom = Math.min(zoom, log2(fitWidth * 360.0 / (256.0 * lngSpan)));
        if (latSpan > 0) zoom = Math.min(zoom, log2(fitHeight * 2.0 * Math.PI / (256.0 * latSpan)));
        float fitZoom = (float) Math.max(0.0, zoom);
        return new t5.c_2<UnaryOperator<CameraPosition>>(camera -> new CameraPosition(bounds.getCenter(), fitZoom, 0.0f, 0.0f));
    }

    static double mercatorY(double latitude) {
        double clamped = Math.max(-85.0511, Math.min(85.0511, latitude));
        return Math.log(Math.tan(Math.PI / 4.0 + Math.toRadians(clamped) / 2.0));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
