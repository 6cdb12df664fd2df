/*
 * Info-window factory for map markers that inflates the infowindow layout and fills its title
 * TextView with the marker's title.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import f6.a_2;

import h6.f_2;

import t5.c_2;

import runtime.NullChecks;

import dalrovia.transver.R;

import v5.uz1;

public final class InfoWindowAdapter implements a_2.InfoViewFactory {
    /**
     * Must be set before createInfoView is called, because that method inflates the layout with
     * it.
     */
    public Context context;

    @Override
    public final void prepareInfo(f_2 marker) {
    }

    @Override
    public final View createInfoView(f_2 marker) {
        View inflate = View.inflate(this.context, R.layout.infowindow, null);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.infoWindow);
        try {
            textView.setText(marker.a.getTitle());
            NullChecks.areEqual(c_2.unwrap(marker.a.getTag()), "nearby_dialog");
            return inflate;
        } catch (RemoteException e) {
            // A RemoteException from reading the marker is rethrown wrapped in uz1.
            throw new uz1(e);
        }
    }
}
