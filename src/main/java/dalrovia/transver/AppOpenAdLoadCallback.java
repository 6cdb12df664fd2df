package dalrovia.transver;

import android.util.Log;

import ga.m_2;

import java.util.Date;

import o4.j_2;

/**
 * Both outcomes clear isLoadingAd, so a later loadAd call can run again.
 */
public final class AppOpenAdLoadCallback extends q4.a_2.a_3 {
    public final App.AppOpenAdManager manager;

    @Override
    public final void j(j_2 loadError) {
        manager.isLoadingAd = false;
        Log.d(m_2.a(App.class).b(), "onAdFailedToLoad: " + loadError.b);
    }

    @Override
    public final void l(Object loadedAd) {
        q4.a_2 ad = (q4.a_2) loadedAd;
        manager.appOpenAd = ad;
        manager.isLoadingAd = false;
        // The arrival time is stamped here; isAdAvailable measures the four-hour age from it.
        manager.loadTime = new Date().getTime();
        Log.d(m_2.a(App.class).b(), "onAdLoaded.");
    }

    public AppOpenAdLoadCallback(App.AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }
}
