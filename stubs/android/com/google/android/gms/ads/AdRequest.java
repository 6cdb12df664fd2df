// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest (not the real SDK):
// an ad request carries nothing here. Loads never use the network; answerNoFill (stand-in only)
// makes every load answer no-fill, so that a test reaches the failure paths.
package com.google.android.gms.ads;

public class AdRequest {
    /** Stand-in only: when true, every load answers no-fill (LoadAdError code 3). */
    public static boolean answerNoFill;

    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
