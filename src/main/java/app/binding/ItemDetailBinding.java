/*
 * Abstract base binding that keeps the floating action button of an item detail layout and
 * declares item and title variables whose setters subclasses implement. It observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import items.DetailItem;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public DetailItem item;

    public String title;

    public ItemDetailBinding(final Object bindingComponent, final View root, final FloatingActionButton fab) {
        super(bindingComponent, root, 0);
        this.fab = fab;
    }

    public abstract void setItem(DetailItem Item);

    public abstract void setTitle(String Title);

}
