/*
 * Handles the end of an app-open ad shown by App. After a dismissal or a failed show it clears the
 * stored ad and the showing flag, notifies the dismiss callback, and starts loading the next ad
 * for the same activity.
 */
package dalrovia.transver;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final App.AppOpenAdManager manager;
    public final App.AdDismissCallback onDismissCallback;
    public final Activity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        // Clearing this lets onActivityStarted record activities again and lets the next
        // foreground event show an ad.
        manager.isShowingAd = false;
        Log.d(App.class.getSimpleName(), "onAdDismissedFullScreenContent.");
        onDismissCallback.onDismissed();
        // The ad was nulled above, so isAdAvailable returns false here and the new load goes ahead
        // unless one is already in flight.
        manager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d(App.class.getSimpleName(), "onAdFailedToShowFullScreenContent: " + error.getMessage());
        onDismissCallback.onDismissed();
        // The same reset and reload as for a dismissal, so one failed show does not leave the
        // manager without an ad for later.
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // No state changes here; isShowingAd was already set by App before show was called.
        Log.d(App.class.getSimpleName(), "onAdShowedFullScreenContent.");
    }

    public AppOpenFullScreenCallback(App.AppOpenAdManager manager, EmptyAdDismissCallback onDismissCallback, Activity activity) {
        super();
        this.manager = manager;
        this.onDismissCallback = onDismissCallback;
        this.activity = activity;
    }
}
