/*
 * On each loaded ad, destroys the ad the activity held before and stores the new one, so at most
 * one ad is kept.
 */
package home;

import com.google.android.gms.ads.nativead.NativeAd;

import dalrovia.transver.ui.HomeActivity;

/**
 * Keeps the newest loaded native ad for the bus list's banner, destroying the one it replaces.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeActivity activity;

    public NativeAdLoadedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAd old = activity.getNativeAd();
        // This is null on the first load, when there is nothing to destroy.
        if (old != null) {
            old.destroy();
        }
        activity.setNativeAd(ad);
    }
}
