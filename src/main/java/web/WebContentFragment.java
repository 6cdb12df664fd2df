/*
 * onCreate reads the url argument. onCreateView then inflates the binding, shows the loading
 * indicator, installs a WebViewClient and starts the load. The client hides the indicator on
 * finish or error, injects a script that hides the page toolbar, opens followed links outside the
 * WebView and, on a main-frame timeout, sets loadFailed and calls the listener taken in onAttach.
 * onAttach and onCreate must run before onCreateView for listener and url to be set when the
 * callbacks read them.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import app.binding.WebViewBaseBinding;
import app.core.ThemeUtils;

import runtime.NullChecks;

import home.DeferredUiTask;

import java.util.LinkedHashMap;

import text.StringSplitter;

/**
 * Shows the page named by the "url" argument in a WebView and hides its toolbar once loaded.
 * Timeouts are reported to a host that implements PageErrorListener.
 */
public final class WebContentFragment extends Fragment {

    /**
     * A raw map created by the instance initializer below and emptied in onDestroyView. Nothing in
     * this class puts values into it.
     */
    public LinkedHashMap pendingValues;

    /**
     * Stays null unless onAttach finds a listener host. Both error callbacks check for null before
     * calling it.
     */
    public PageErrorListener listener;

    /**
     * Assigned in onCreateView. Every read checks for null and throws
     * UninitializedPropertyAccessException if it is unset.
     */
    public WebViewBaseBinding binding;

    /**
     * Written by the two onReceivedError overloads and read by onPageFinished.
     */
    public boolean loadFailed;

    /**
     * Read once in onCreateView for the first load. Followed links never update it.
     */
    public String url;

    /**
     * Without arguments url stays null, and onCreateView then loads nothing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Also null when the arguments lack a "url" key, since Bundle.getString returns null
            // for a missing key.
            url = arguments.getString("url");
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Throws, naming inflater, if a null inflater is passed.
        NullChecks.checkParameterNotNull("inflater", inflater);
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, dalrovia.transver.R.layout.fragment_web_view, container, false);
        NullChecks.checkExpressionNotNull("inflate(inflater,R.layou\u2026web_view,container,false)", inflated);
        // A layout whose generated binding is not a WebViewBaseBinding would throw
        // ClassCastException here.
        WebViewBaseBinding webViewBaseBinding = (WebViewBaseBinding) inflated;

        // Stored in the field before the client is installed, because the callbacks read binding,
        // not this local.
        binding = webViewBaseBinding;
        // The toolbar-hiding script is injected as a javascript: URL, which only runs with
        // JavaScript enabled.
        webViewBaseBinding.webView.getSettings().setJavaScriptEnabled(true);
        // getActivity is null while detached, and then no indicator is shown.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ThemeUtils themeUtils = ThemeUtils.INSTANCE;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            NullChecks.checkExpressionNotNull("it.supportFragmentManager", fragmentManager);
            // Only dereferences INSTANCE, throwing if it were null, and has no other effect.
            themeUtils.getClass();
            // The loading indicator goes up before the load starts. Every finish and error
            // callback below takes it down again.
            ThemeUtils.showLoading(fragmentManager, true);
        }

        // Re-read from the field that was just set to a non-null binding, so this check does not
        // fire here.
        WebViewBaseBinding clientBinding = binding;

        if (clientBinding == null) {
            NullChecks.throwUninitialized("binding");
            // Unreachable, since throwUninitialized always throws. This throw only ends the branch
            // for the compiler.
            throw null;
        }
        // An anonymous inner class, so each callback reads the fragment's fields as they are when
        // it fires, not as they are now.
        clientBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView webView, String pageUrl) {
                // Throws if the WebView passes a null view or URL, before the indicator is hidden.
                NullChecks.checkParameterNotNull("view", webView);
                NullChecks.checkParameterNotNull("url", pageUrl);
                // Re-read on each callback, since the fragment may be detached by the time the
                // page finishes.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    NullChecks.checkExpressionNotNull("it.supportFragmentManager", fragmentManager);
                    themeUtils.getClass();
                    ThemeUtils.showLoading(fragmentManager, false);
                }

                // Only a timeout sets loadFailed, and nothing here clears it. After one timeout,
                // later page finishes skip the script for the rest of this fragment's life.
                if (!loadFailed) {
                    // Hide the page toolbar and stretch the content section to the full height
                    String section = StringSplitter.contains(pageUrl, "privacy") ? "privacy" : StringSplitter.contains(pageUrl, "about") ? "about" : "";
                    // "privacy" is tested first, so a URL containing both words uses it. For a URL
                    // with "about" the script targets the first "about-cont" element. With neither
                    // word the class name is just "-cont".
                    webView.loadUrl("javascript:(function() { document.getElementsByTagName('app-toolbar')[0].style.display='none';\n" +
                            "document.getElementsByClassName('" + section + "-cont')[0].style.marginTop='0px'; \n" +
                            "document.getElementsByClassName('" + section + "-cont')[0].style.height='100vh';})()");

                    // Runs 300 ms later on the looper of the thread that created the Handler.
                    new Handler().postDelayed(new DeferredUiTask(1, WebContentFragment.this), 300);

                }
            }


            // On API 23 and above, the request-based overload's super call forwards main-frame
            // errors here. The SDK check keeps onLoadFailed from firing twice there.
            @Override
            public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    NullChecks.checkExpressionNotNull("it.supportFragmentManager", fragmentManager);
                    themeUtils.getClass();
                    ThemeUtils.showLoading(fragmentManager, false);
                }
                // Read from the field when the callback fires. onDestroyView does not clear
                // binding, so it is still set after the view is gone.
                WebViewBaseBinding webViewBaseBinding = binding;
                if (webViewBaseBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // 4 is View.INVISIBLE. Any error hides the WebView but keeps its layout space.
                webViewBaseBinding.webView.setVisibility(4);

                // -8 is WebViewClient.ERROR_TIMEOUT, the only error reported to the listener.
                if (errorCode == -8 && Build.VERSION.SDK_INT < 23) {
                    // Set before the listener is called, so a finish that comes after the error
                    // already sees the flag and skips the script.
                    loadFailed = true;
                    PageErrorListener pageErrorListener = listener;
                    if (pageErrorListener != null) {
                        pageErrorListener.onLoadFailed();
                    }
                }

                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            // Links the page follows open through an ACTION_VIEW intent, and returning true stops
            // the WebView loading them itself. This throws if the fragment is no longer attached.
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String targetUrl) {
                Fragment dest = WebContentFragment.this;
                // Uri.parse does not validate its input, so any string becomes the intent's data.
                // If no app handles it, startActivity throws ActivityNotFoundException.
                Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(targetUrl));
                Object host = dest.getHost();
                if (host == null) {
                    throw new IllegalStateException("Fragment " + dest + " not attached to Activity");
                } else {
                    Context context = dest.requireContext();
                    ContextCompat.startActivity(context, launchIntent, null);
                    // The initial loadUrl and the injected javascript: URL do not come through
                    // here, because WebView calls this only for navigations the page itself
                    // starts.
                    return true;
                }
            }


            // Called on API 23 and above. A failed image, script or font leaves the page shown;
            // for the main frame, only a non-null error with the timeout code marks the load failed.
            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ThemeUtils themeUtils = ThemeUtils.INSTANCE;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    NullChecks.checkExpressionNotNull("it.supportFragmentManager", fragmentManager);
                    themeUtils.getClass();
                    ThemeUtils.showLoading(fragmentManager, false);
                }
                WebViewBaseBinding webViewBaseBinding = binding;
                if (webViewBaseBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                webViewBaseBinding.webView.setVisibility(4);

                // For example, a main-frame failure with any other code, such as a failed host
                // lookup, hides the WebView but leaves loadFailed false. A later finish still runs
                // the script, and the view stays invisible, since nothing here makes it visible
                // again.
                if (webResourceError != null && webResourceError.getErrorCode() == -8) {
                    loadFailed = true;
                    PageErrorListener pageErrorListener = listener;
                    if (pageErrorListener != null) {
                        pageErrorListener.onLoadFailed();
                    }
                }
                // On API 26, a main-frame timeout therefore runs both overloads: this one sets the
                // flag and notifies, then the older one hides the indicator and the WebView again
                // and skips its own report.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }


        });
        // The first load starts only after the client is installed, so its callbacks go to that
        // client.
        String startUrl = url;
        // A null url skips the load, so no finish or error callback fires and the indicator shown
        // above stays up.
        if (startUrl != null) {
            WebViewBaseBinding loadBinding = binding;
            if (loadBinding != null) {
                loadBinding.webView.loadUrl(startUrl);

            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
        WebViewBaseBinding rootBinding = binding;
        if (rootBinding != null) {
            return rootBinding.getRoot();
        }
        NullChecks.throwUninitialized("binding");
        throw null;
    }

    /**
     * pendingValues is emptied each time the view goes away.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // pendingValues is never null here, because the instance initializer creates it before any
        // constructor body runs.
        pendingValues.clear();
    }

    {
        // Runs for every new instance, including fragments the framework recreates, before any
        // lifecycle method.
        pendingValues = new LinkedHashMap<>();
    }


    /**
     * The listener is taken only when the host context implements PageErrorListener. Otherwise
     * errors still hide the WebView, but no one is told.
     */
    @Override
    public final void onAttach(Context context) {
        NullChecks.checkParameterNotNull("context", context);
        // instanceof is false for null. Re-attaching to a context that is not a listener leaves
        // any earlier listener in place.
        if (context instanceof PageErrorListener) {
            listener = (PageErrorListener) context;
        }
        super.onAttach(context);
    }


    /**
     * Implemented by the host. onLoadFailed runs on the thread that delivers WebViewClient
     * callbacks, once for each main-frame timeout.
     */
    public interface PageErrorListener {
        void onLoadFailed();
    }


}
