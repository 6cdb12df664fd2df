// Stand-in for the fused location client's calls, under the name the app's MapFragment makes
// (u2.d_2): the app's build merged the client's call bodies into one class chosen by kind, and the
// app makes only kind 4, the last location. That is Android's own LocationManager's last known
// location (the GPS provider's, else the fused provider's). The call fails without
// ACCESS_FINE_LOCATION, or when neither provider has a location.
package u2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.function.BiConsumer;

public final class d_2 implements BiConsumer<l5.c_2, TaskCompletionSource<Location>> {
    private final int kind;
    private final l5.c_2 client;

    public d_2(int kind, l5.c_2 client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void accept(l5.c_2 caller, TaskCompletionSource<Location> result) {
        if (kind != 4) throw new UnsupportedOperationException("location call " + kind);
        Context context = client.context;
        // Only fine location counts here, where the fused client's getLastLocation also accepts
        // ACCESS_COARSE_LOCATION.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result.setException(new SecurityException("Client must have ACCESS_FINE_LOCATION permission to request location."));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = manager.getLastKnownLocation(LocationManager.FUSED_PROVIDER);
        // This fails the task, where the fused client's getLastLocation succeeds with a null
        // location.
        if (location == null) {
            result.setException(new IllegalStateException("No last known location."));
            return;
        }
        result.setResult(location);
    }
}
