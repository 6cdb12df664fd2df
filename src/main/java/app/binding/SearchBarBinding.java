/*
 * Holds the views of a screen with a search toolbar: the root layout, a status bar view, the
 * toolbar with its close button and SearchView, and a container for child content; nothing is
 * bound to them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout childContainer;
    public final ImageView closeButton;
    public final SearchView searchView;
    public final View statusBar;
    public final ConstraintLayout toolbar;

    public SearchBarBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, FrameLayout childContainer, ImageView closeButton,
            SearchView searchView, View statusBar, ConstraintLayout toolbar) {
        // No observable local fields; the views are only exposed, never filled from data.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.childContainer = childContainer;
        this.closeButton = closeButton;
        this.searchView = searchView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

}
