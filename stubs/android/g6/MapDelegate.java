// Stand-in for the map's remote delegate, which the Play services app implements (the renderer side),
// under the member names the app's MapFragment calls. It takes a style (Q2) and does not draw it, and
// keeps the rest that is set on it and added to it, for a run to read back: camera-idle listener
// (t2), UI settings (o3), min zoom (F3), info-window adapter (y4), camera (b3 moves, K0 animates;
// N1 reads it), the my-location layer (r1 reads, t3 turns on), polylines (k1) and markers (Y0).
// Camera changes apply at once and report idle on the main looper. draw paints the visible
// polylines and the markers for the map view.
package g6;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class MapDelegate {
    static final float MAX_ZOOM = 21.0f;

    public final View view;
    public final d_2 uiSettings = new d_2();
    public final List<b6.d_2> polylines = new ArrayList<>();
    public final List<b6.l_2> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    public float minZoom;
    public boolean myLocationEnabled;
    public f6.j_2 cameraIdleListener;
    public f6.i infoWindowAdapter;

    public MapDelegate(View view) {
        this.view = view;
    }

    /**
     * Returns true for any style, even JSON that cannot be parsed, where GoogleMap.setMapStyle
     * returns false when the style fails to parse.
     */
    public boolean Q2(h6.e_2 style) throws RemoteException {
        return true;
    }

    public void t2(f6.j_2 listener) throws RemoteException {
        cameraIdleListener = listener;
    }

    public d_2 o3() throws RemoteException {
        return uiSettings;
    }

    public void F3(float minZoom) throws RemoteException {
        this.minZoom = Math.max(0.0f, Math.min(MAX_ZOOM, minZoom));
    }

    public void y4(f6.i adapter) throws RemoteException {
        infoWindowAdapter = adapter;
    }

    public void b3(t5.b_2 update) throws RemoteException {
        move(update);
    }

    public void K0(t5.b_2 update) throws RemoteException {
        move(update);
    }

    public CameraPosition N1() throws RemoteException {
        return camera;
    }

    public boolean r1() throws RemoteException {
        return myLocationEnabled;
    }

    /**
     * Turns the layer on with no permission check, where GoogleMap.setMyLocationEnabled throws
     * SecurityException when no location permission is granted.
     */
    public void t3() throws RemoteException {
        myLocationEnabled = true;
    }

    public b6.d_2 k1(h6.j_2 options) throws RemoteException {
        b6.d_2 polyline = new b6.d_2(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public b6.l_2 Y0(h6.g_2 options) throws RemoteException {
        if (options.l == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        b6.l_2 marker = new b6.l_2(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    @SuppressWarnings("unchecked")
    private void move(t5.b_2 update) {
        CameraPosition next = ((UnaryOperator<CameraPosition>) t5.c_2.unwrap(update)).apply(camera);
        camera = new CameraPosition(next.target, Math.max(minZoom, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        view.invalidate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.a();
        });
    }

    /** Web Mercator around the camera target, 256 px tiles: the visible polylines, then each marker's icon (a dot without one). */
    public void draw(Canvas canvas, int width, int height) {
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (b6.d_2 polyline : polylines) {
            if (!polyline.visible) continue;
            paint.setColor(polyline.color);
            paint.setStrokeWidth(polyline.width);
            // Only the colour, width and points are drawn, so start and end caps never show,
            // unlike the Maps SDK, which draws a CustomCap's image at the line's end.
            Path path = new Path();
            for (LatLng point : polyline.points) {
                float x = screenX(point, world, width);
                float y = screenY(point, world, height);
                if (path.isEmpty()) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffd32f2f);
        for (b6.l_2 marker : markers) {
            float x = screenX(marker.position, world, width);
            float y = screenY(marker.position, world, height);
            if (marker.icon == null) {
                canvas.drawCircle(x, y, 12.0f, paint);
            } else {
                canvas.drawBitmap(marker.icon.bitmap, x - marker.icon.bitmap.getWidth() * marker.anchorU, y - marker.icon.bitmap.getHeight() * marker.anchorV, null);
            }
        }
    }

    private float screenX(LatLng point, double world, int width) {
        return (float) ((point.longitude - camera.target.longitude) / 360.0 * world + width / 2.0);
    }

    private float screenY(LatLng point, double world, int height) {
        double y = a_2.mercatorY(camera.target.latitude) - a_2.mercatorY(point.latitude);
        return (float) (y / (2.0 * Math.PI) * world + height / 2.0);
    }
}
