/*
 * Abstract base binding for a theme list layout that holds its root ConstraintLayout, the
 * LinearLayout container and the RecyclerView of themes. It declares no variables and observes no
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeListBinding extends ViewDataBinding {

    public final LinearLayout listContainer;

    public final RecyclerView themeList;

    public final ConstraintLayout rootLayout;

    public ThemeListBinding(final Object bindingComponent, final View root, final ConstraintLayout rootLayout, final LinearLayout listContainer, final RecyclerView themeList) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.listContainer = listContainer;
        this.themeList = themeList;
    }
}
