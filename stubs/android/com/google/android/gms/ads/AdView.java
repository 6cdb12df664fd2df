// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdView (not the real SDK), with
// the load under the name the app calls (b). A load never uses the network; on the main looper it
// shows a plain banner marked "Test Ad" at the set size, or nothing while AdRequest.answerNoFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Here a second call replaces the ID; the SDK throws IllegalStateException instead.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void b(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before an ad is loaded.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            if (destroyed || AdRequest.answerNoFill) return;
            TextView banner = new TextView(getContext());
            banner.setText("Test Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            addView(banner, new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
        });
    }

    /**
     * Empty here, as is resume; the SDK pauses and resumes the ad's extra processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
