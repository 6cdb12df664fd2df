/*
 * Turns any failed location request into one call on the fragment's host; when no host is set, the
 * failure is dropped.
 */
package app.map;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * MapFragment.enableMyLocation's failure path: without a location (no permission, or the client
 * failed) the host is told, and it explains or asks for the permission.
 */
public final class LocationFailureListener implements OnFailureListener {
    public final MapFragment fragment;

    /** centerCamera matters only when there is a location to center on. */
    public LocationFailureListener(boolean centerCamera, MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // Read at failure time rather than at construction, so it uses the listener the fragment
        // has when the request fails.
        MapFragment.Callbacks callbacks = fragment.listener;
        if (callbacks != null) {
            callbacks.onLocationUnavailable();
        }
    }
}
