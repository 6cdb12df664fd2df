// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener (not the real SDK).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
