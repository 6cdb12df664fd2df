// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize (not the real SDK), under
// the member names the app's AdSizeLayoutListener calls: the presets i (the standard banner) and k
// (the invalid size), and d, set on a size computed as an anchored adaptive banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize k = new AdSize(0, 0);

    private final int width;
    private final int height;
    public boolean d;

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
}
