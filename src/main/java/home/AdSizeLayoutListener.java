/*
 * Runs on HomeActivity's layout pass to store the bottom bar height in MapViewModel and to size
 * the adHelper AdView before handing it an AdRequest. The banner width in dp comes from the root
 * view width, or from the screen width when the root is not measured yet. The height comes from a
 * width-based ratio that is clamped by the screen height. Once all of this is done, the listener
 * unregisters itself from the root view's tree observer. For this to work, mapViewModel and
 * binding must be set on the activity before the first layout pass.
 */
package home;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import androidx.databinding.ViewDataBinding;

import app.binding.MainScreenBaseBinding;
import app.map.MapViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import runtime.NullChecks;

import dalrovia.transver.ui.HomeActivity;

import v5.jl1;
import v5.t20;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity whose mapViewModel, binding and adHelper are read on each layout pass that reaches
     * this listener.
     */
    public final HomeActivity activity;

    public AdSizeLayoutListener(HomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onGlobalLayout() {
        HomeActivity homeActivity = this.activity;
        MapViewModel mapViewModel = homeActivity.mapViewModel;
        if (mapViewModel == null) {
            NullChecks.throwUninitializedProperty("mapViewModel");
            throw null;
        }
        MainScreenBaseBinding binding = homeActivity.binding;
        if (binding == null) {
            NullChecks.throwUninitializedProperty("binding");
            throw null;
        }
        // bottomBar has a height only after layout, which is why this runs from a global layout
        // callback.
        mapViewModel.mapHeight = binding.bottomBar.getHeight();
        HomeActivity homeActivity2 = this.activity;
        AdView adView = homeActivity2.adHelper;
        // adHelper may be null, and each use re-reads and checks it. With no AdView, only the bar
        // height is stored and the listener still removes itself.
        if (adView != null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }
        AdView adView2 = homeActivity2.adHelper;
        if (adView2 != null) {
            Display defaultDisplay = homeActivity2.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            float density = metrics.density;
            ViewDataBinding rootBinding = homeActivity2.binding;
            if (rootBinding == null) {
                NullChecks.throwUninitializedProperty("binding");
                throw null;
            }
            // Pixels become dp by dividing by density: a 1080 px wide root at density 2.625 gives
            // 411 dp, with the int cast dropping the .43.
            float rootWidth = rootBinding.getRoot().getWidth();
            // Falls back to the screen width while the root view is not measured yet
            int adWidth = (int) ((rootWidth == 0.0F ? metrics.widthPixels : rootWidth) / density);
            AdSize presetSize = AdSize.i;
            jl1 adsClient = t20.b;
            // Resources come from the application context when there is one, otherwise from the
            // activity itself.
            Resources resources = (homeActivity2.getApplicationContext() != null ? homeActivity2.getApplicationContext() : homeActivity2).getResources();
            DisplayMetrics displayMetrics;
            int screenHeightDp;
            // screenHeightDp stays -1 when resources, their display metrics or the configuration
            // are missing, and -1 selects the preset AdSize.k instead of a computed size.
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                // Example: a screen 2160 px high at density 2.625 gives 822.9, rounded to 823 dp.
                // Its 15% is 123, so the cap below is 90.
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeightDp = -1;
            }
            AdSize adSize;
            if (screenHeightDp == -1) {
                adSize = AdSize.k;
            } else {
                // Banner height scales with the width, capped at 15% of the screen height and 90dp
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                float widthRatio;
                float baseHeight;
                int bannerHeight;
                // Width bands: above 655 dp scales 90 by width/728; 633 to 655 gives 81; 527 to
                // 632 scales 60 by width/468; 433 to 526 gives 68; 432 and below scales 50 by
                // width/320. A 411 dp width gives 411/320*50 = 64.2, rounded to 64.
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
                // The floor of 50 is applied after the cap, so it wins: a 300 dp tall screen caps
                // at 45 yet still gets 50. On the 823 dp screen above, 64 stays 64.
                int adHeight = Math.max(Math.min(bannerHeight, maxHeight), 50);
                adSize = new AdSize(adWidth, adHeight);
            }
            adSize.d = true;
            adView2.setAdSize(adSize);
        }
        // A request with builder defaults is built even when there is no AdView, and it is passed
        // to b only when adHelper exists.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = new AdRequest(requestBuilder);
        AdView adView3 = homeActivity2.adHelper;
        if (adView3 != null) {
            adView3.b(request);
        }
        ViewDataBinding rootBinding = this.activity.binding;
        if (rootBinding == null) {
            NullChecks.throwUninitializedProperty("binding");
            throw null;
        }
        // Removal comes last, so a NullChecks failure earlier leaves the listener registered, and
        // it runs again on the next layout pass.
        rootBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
