/*
 * Abstract base binding holding the main screen's views: four floating action buttons, the bottom
 * bar and sheet, two frame containers, the dim view, two relative layouts and two text views. Each
 * is a final field assigned once in the constructor, and the binding declares no variables and
 * observes no fields. Subclasses cast the mapped views and pass them in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class MainScreenBaseBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;

    public final MaterialTextView titleText;

    public final BottomAppBar bottomBar;

    public final FrameLayout bottomContainer;

    public final ConstraintLayout bottomSheet;

    public final FrameLayout container;

    public final View dim;

    public final FloatingActionButton locationButton;

    public final FloatingActionButton nearbyButton;

    public final RelativeLayout markerLayout;

    public final RelativeLayout mainLayout;

    public final FloatingActionButton searchButton;

    public final MaterialTextView searchLabel;

    /**
     * Argument order matters. addButton, locationButton, nearbyButton and searchButton share one
     * type, as do titleText and searchLabel, so a swap still compiles and silently wires the wrong
     * view to a field.
     */
    public MainScreenBaseBinding(final Object bindingComponent, final View root, final FloatingActionButton addButton, final MaterialTextView titleText, final BottomAppBar bottomBar, final FrameLayout bottomContainer, final ConstraintLayout bottomSheet, final FrameLayout container, final View dim, final FloatingActionButton locationButton, final FloatingActionButton nearbyButton, final RelativeLayout markerLayout, final RelativeLayout mainLayout, final FloatingActionButton searchButton, final MaterialTextView searchLabel) {
        super(bindingComponent, root, 0);
        this.addButton = addButton;
        this.titleText = titleText;
        this.bottomBar = bottomBar;
        this.bottomContainer = bottomContainer;
        this.bottomSheet = bottomSheet;
        this.container = container;
        this.dim = dim;
        this.locationButton = locationButton;
        this.nearbyButton = nearbyButton;
        this.markerLayout = markerLayout;
        this.mainLayout = mainLayout;
        this.searchButton = searchButton;
        this.searchLabel = searchLabel;
    }

}
