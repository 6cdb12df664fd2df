/*
 * Abstract base binding that holds only the WebView of a web view layout. It declares no variables
 * and observes no fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final WebView webView;

    public WebViewBaseBinding(final Object bindingComponent, final View root, final WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }

}
