/*
 * Sets up the application: it installs the time-zone rules loader once and applies a stored
 * dark-theme choice. Each time the process comes to the foreground, it shows an app-open ad on the
 * last started activity, or starts loading one if none is fresh. AppOpenAdManager holds the ad
 * state it shares with the load and full-screen callbacks. isLoadingAd blocks duplicate loads,
 * isShowingAd blocks a second show and stops activity tracking, and loadTime sets a four-hour
 * freshness window.
 */
package dalrovia.transver;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import app.nortatia.TzdbAssetLoader;
import app.nortatia.TzdbState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.ZoneRulesInitializer;

public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until an activity starts; while it is null, onMoveToForeground does nothing.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    public interface AdDismissCallback {
        void onDismissed();
    }

    @Override
    public final void onCreate() {
        // Install the time-zone rules initializer once.
        AtomicBoolean threeTenInitialized = TzdbState.initialized;
        // getAndSet flips the shared flag atomically, so only the first caller installs the
        // initializer.
        if (!threeTenInitialized.getAndSet(true)) {
            TzdbAssetLoader initializer = new TzdbAssetLoader(this);
            ZoneRulesInitializer.setInitializer(initializer);
        }
        Boolean darkThemeLocal = null;
        // A missing preference counts as false, so night mode is set only for a stored true.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences != null) {
            darkThemeLocal = sharedPreferences.getBoolean("darkTheme", false);
        }
        if (null != darkThemeLocal && darkThemeLocal) {
            // Set before any activity exists, so the first screen already starts in night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created here, before any activity starts, because onActivityStarted reads isShowingAd
        // from it.
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only track the activity while no ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        Activity activity = currentActivity;
        if (null != activity) {
            AppOpenAdManager manager = appOpenAdManager;
            // The callback does nothing on dismissal; it only fills the required parameter.
            EmptyAdDismissCallback onDismissCallback = new EmptyAdDismissCallback();
            if (manager.isShowingAd) {
                // If the app open ad is already showing, do not show the ad again.
                Log.d(App.class.getSimpleName(), "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                // If the app open ad is not available yet, load the ad.
                Log.d(App.class.getSimpleName(), "The app open ad is not ready yet.");
                // On the first foreground event there is usually nothing loaded yet, so an ad
                // normally shows on a later return to the foreground.
                manager.loadAd(activity);
            } else {
                Log.d(App.class.getSimpleName(), "Will show ad.");
                AppOpenAd appOpenAd = manager.appOpenAd;
                if (null != appOpenAd) {
                    // The callback is attached before show, so a dismissal or a failed show clears
                    // the manager state and starts the next load.
                    appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, onDismissCallback, activity));
                }
                // Set before show, so activities started while the ad is up are not recorded and
                // another ON_START does not show it again.
                manager.isShowingAd = true;
                AppOpenAd adToShow = manager.appOpenAd;
                if (null != adToShow)
                    adToShow.show(activity);
            }
        }
    }

    /**
     * An inner class owned by the App instance; its public fields are written directly by App and
     * by both ad callbacks.
     */
    public final class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isLoadingAd;
        public boolean isShowingAd;
        public long loadTime;

        public final void loadAd(Activity context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable())
                return;
            // Set before the asynchronous load, so a second call made before the callback arrives
            // returns early; the load callback clears it on success or failure.
            isLoadingAd = true;
            final AdRequest.Builder requestBuilder = new AdRequest.Builder();
            final AdRequest request = requestBuilder.build();
            AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);
            // AppOpenAd.load must be called on the main UI thread.
            AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, loadCallback);
        }

        public final boolean isAdAvailable() {
            if (null == appOpenAd)
                return false;
            // For example, 3 hours 59 minutes after loading the difference is 14,340,000 ms, under
            // 14,400,000, so the ad counts as available; at exactly four hours it does not.
            final long dateDifference = new Date().getTime() - loadTime;
            final long NUM_MILLISEC_IN_FOUR_HOURS = 14400000;
            final long numMilliSecondsPerHour = NUM_MILLISEC_IN_FOUR_HOURS;
            return dateDifference < numMilliSecondsPerHour;
        }
    }
}
