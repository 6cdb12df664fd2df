/*
 * Declares the views and variables of a bus list row: an image, a name text and a schedule text,
 * plus the bus shown and the click listener, with the setters left to BusItemBindingImpl, which
 * fills these fields and refreshes the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import dalrovia.transver.data.models.Bus;

public abstract class BusItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView scheduleText;

    public Bus bus;
    public v4.BusClickListener presenter;

    public BusItemBinding(Object _bindingComponent, View _root,
            AppCompatImageView imageView, AppCompatTextView nameText,
            AppCompatTextView scheduleText) {
        // Zero observable local fields, so neither variable is watched; the row changes only when
        // a setter is called.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.nameText = nameText;
        this.scheduleText = scheduleText;
    }

    public abstract void setBus(Bus bus);
    
    public abstract void setPresenter(v4.BusClickListener presenter);

}
