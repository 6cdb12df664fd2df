// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize (not the real SDK). The
// anchored adaptive banner size is the computation the app's AdSizeLayoutListener had inlined.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int adWidth) {
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        AdSize adSize;
        // When resources or metrics are unavailable, INVALID is returned instead of a
        // computed size.
        if (screenHeightDp == -1) {
            adSize = INVALID;
        } else {
            // Banner height scales with the width, capped at 15% of the screen height and 90dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            float widthRatio;
            float baseHeight;
            int bannerHeight;
            // Width tiers are in dp. For example, a 1080 px root at density 2.75 gives 392,
            // which falls in the last tier: 392 / 320 * 50 = 61.25, rounded to 61.
            if (adWidth > 655) {
                widthRatio = adWidth / 728.0F;
                baseHeight = 90.0F;
                bannerHeight = Math.round(widthRatio * baseHeight);
            } else if (adWidth > 632) {
                bannerHeight = 81;
            } else if (adWidth > 526) {
                widthRatio = adWidth / 468.0F;
                baseHeight = 60.0F;
                bannerHeight = Math.round(widthRatio * baseHeight);
            } else if (adWidth > 432) {
                bannerHeight = 68;
            } else {
                widthRatio = adWidth / 320.0F;
                baseHeight = 50.0F;
                bannerHeight = Math.round(widthRatio * baseHeight);
            }
            // 50 is a floor applied after the cap. A screen 851 dp tall caps at 90, so 61
            // stays. A screen under 330 dp tall caps below 50 but still gets 50.
            int adHeight = Math.max(Math.min(bannerHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        return adSize;
    }
}
