package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import maps.MapSurface;

import markers.MapMarker;

import rpc.RemoteCallException;

import runtime.NullChecks;

import dalrovia.transver.R;

import wrapping.RemoteObjects;

/**
 * The context field must be set before createInfoView runs, because no constructor assigns it.
 * prepareInfo deliberately does nothing.
 */
public final class InfoWindowAdapter implements MapSurface.InfoViewFactory {
    public Context context;

    @Override
    public final void prepareInfo(MapMarker marker) {
    }

    @Override
    public final View createInfoView(MapMarker marker) {
        View inflate = View.inflate(this.context, R.layout.infowindow, null);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.infoWindow);
        // Remote errors from the marker delegate are rethrown as the unchecked
        // RemoteCallException.
        try {
            textView.setText(marker.delegate.getTitle());
            NullChecks.areEqual(RemoteObjects.unwrap(marker.delegate.getTag()), "nearby_dialog");
            return inflate;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
