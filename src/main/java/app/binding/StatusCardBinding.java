/*
 * Abstract base binding shared by the retry card bindings. It keeps the title and message text
 * views, the root layout, the container and two buttons, plus a MessageDialog.Message item. The
 * item's setter is implemented by the subclasses, which mark themselves dirty and request a
 * rebind. No fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dialogs.MessageDialog;

public abstract class StatusCardBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final LinearLayout container;

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public final MaterialButton secondaryButton;

    public final TextView titleText;

    public MessageDialog.Message item;

    /**
     * Both buttons share one type, as do both text views, so swapped arguments compile but bind
     * the wrong views.
     */
    public StatusCardBinding(final Object bindingComponent, final View root, final TextView titleText, final ConstraintLayout rootLayout, final MaterialButton actionButton, final LinearLayout container, final MaterialButton secondaryButton, final TextView messageText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.container = container;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    public abstract void setItem(MessageDialog.Message Item);
}
