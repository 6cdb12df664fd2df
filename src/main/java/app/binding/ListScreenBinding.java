/*
 * Holds the views of a list screen: a banner container, the root layout, a placeholder and a
 * RecyclerView; no variables are bound, so the binding only gives typed access to them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final FrameLayout bannerContainer;
    public final ConstraintLayout rootLayout;

    public final LinearLayout placeHolder;
    public final RecyclerView recyclerView;

    public ListScreenBinding(Object _bindingComponent, View _root,
            FrameLayout bannerContainer, ConstraintLayout rootLayout, LinearLayout placeHolder,
            RecyclerView recyclerView) {
        // No observable local fields, as the layout binds no data.
        super(_bindingComponent, _root, 0);
        this.bannerContainer = bannerContainer;
        this.rootLayout = rootLayout;
        this.placeHolder = placeHolder;
        this.recyclerView = recyclerView;
    }

}
