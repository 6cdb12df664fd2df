/*
 * Receives the result of an app-open ad load and records it in the shared manager. Both outcomes
 * clear isLoadingAd, so a later loadAd can try again. Only success stores the ad.
 */
package dalrovia.transver;

import android.util.Log;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final App.AppOpenAdManager manager;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        manager.isLoadingAd = false;
        Log.d(App.class.getSimpleName(), "onAdFailedToLoad: " + loadError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAd ad = (AppOpenAd) loadedAd;
        manager.appOpenAd = ad;
        manager.isLoadingAd = false;
        // The four-hour freshness window in isAdAvailable is counted from this moment, when
        // loading finishes, not from when the request was made.
        manager.loadTime = new Date().getTime();
        Log.d(App.class.getSimpleName(), "onAdLoaded.");
    }

    public AppOpenAdLoadCallback(App.AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }
}
