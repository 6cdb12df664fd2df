/*
 * Holds the views of a settings screen: a status bar view, a Toolbar used as action bar and a
 * container for the settings content, with no data bound.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBarBinding extends ViewDataBinding {

    public final Toolbar actionBar;
    public final FrameLayout settingsContainer;
    public final View statusBar;

    public SettingsBarBinding(Object _bindingComponent, View _root,
            Toolbar actionBar, FrameLayout settingsContainer, View statusBar) {
        super(_bindingComponent, _root, 0);
        this.actionBar = actionBar;
        this.settingsContainer = settingsContainer;
        this.statusBar = statusBar;
    }

}
