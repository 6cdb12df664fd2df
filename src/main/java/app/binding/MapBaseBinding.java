/*
 * Abstract base binding that keeps a map layout's root ConstraintLayout and MapView, observes no
 * fields, and declares setMapCallback for subclasses to implement.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapBaseBinding extends ViewDataBinding {

    public final MapView mapView;

    public final ConstraintLayout rootLayout;

    public MapBaseBinding(final Object bindingComponent, final View root, final ConstraintLayout rootLayout, final MapView mapView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.mapView = mapView;
    }

    public abstract void setMapCallback();
}
