package dalrovia.transver;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.w_2;
import androidx.preference.e_2;

import f.j_2;

import ga.m_2;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import mb.h_2;

import u4.f2_2;
import u4.j0_2;
import u4.o_2;
import u4.p3_2;
import u4.q;
import u4.q3_2;

import v5.dk;
import v5.gg;
import v5.pk;
import v5.q20;
import v5.ut;
import v5.wl;
import v5.x20;

public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    public interface AdDismissCallback {
        void onDismissed();
    }

    @Override
    public final void onCreate() {
        // Install the time-zone rules initializer once.
        AtomicBoolean threeTenInitialized = t9.a_2.a;
        boolean initializerSet = true;
        // getAndSet lets only the first caller install the initializer; any later call skips this
        // block.
        if (!threeTenInitialized.getAndSet(true)) {
            t9.b_2 initializer = new t9.b_2(this);
            if (h_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            AtomicReference<h_2> initializerRef = h_2.b;
            // The slot is filled only if still empty; if another value is already there it is
            // never overwritten and startup fails.
            while (!initializerRef.compareAndSet(null, initializer)) {
                if (initializerRef.get() != null) {
                    initializerSet = false;
                    break;
                }
            }
            if (!initializerSet) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }
        Boolean darkThemeLocal = null;
        // A missing preference counts as false, so j_2.w(2) runs only for a stored true.
        SharedPreferences sharedPreferences = getSharedPreferences(e_2.a(this), 0);
        if (sharedPreferences != null) {
            darkThemeLocal = sharedPreferences.getBoolean("darkTheme", false);
        }
        if (null != darkThemeLocal && darkThemeLocal) {
            j_2.w(2);
        }
        // The theme call comes before super.onCreate(), so it is in place before any activity
        // starts.
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // onMoveToForeground depends on this object being registered as a lifecycle observer.
        w_2.t.q.a(this);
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
        // Before any activity has started nothing is shown or loaded.
        if (null != activity) {
            AppOpenAdManager manager = appOpenAdManager;
            EmptyAdDismissCallback onDismissCallback = new EmptyAdDismissCallback();
            if (manager.isShowingAd) {
                // If the app open ad is already showing, do not show the ad again.
                Log.d(m_2.a(App.class).b(), "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                // If the app open ad is not available yet, load the ad.
                Log.d(m_2.a(App.class).b(), "The app open ad is not ready yet.");
                manager.loadAd(activity);
            } else {
                Log.d(m_2.a(App.class).b(), "Will show ad.");
                q4.a_2 appOpenAd = manager.appOpenAd;
                if (null != appOpenAd) {
                    // The callback is attached before showing, so a dismissal or a failed show
                    // clears the flags and starts a new load.
                    appOpenAd.c(new AppOpenFullScreenCallback(manager, onDismissCallback, activity));
                }
                // Set before show() so that starting the ad's own activity leaves currentActivity
                // unchanged, and a second foreground event does not show it again.
                manager.isShowingAd = true;
                q4.a_2 adToShow = manager.appOpenAd;
                if (null != adToShow)
                    adToShow.d(activity);
            }
        }
    }

    /**
     * Holds at most one cached ad, plus loading and showing flags and the time the ad arrived.
     */
    public final class AppOpenAdManager {
        public q4.a_2 appOpenAd;
        public boolean isLoadingAd;
        public boolean isShowingAd;
        public long loadTime;

        public final void loadAd(Activity context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable())
                return;
            // Set before the request, so repeated calls return early until a load callback clears
            // it.
            isLoadingAd = true;
            final o4.e_2.a_2 requestBuilder = new o4.e_2.a_2();
            final o4.e_2 request = new o4.e_2(requestBuilder);
            AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);
            // The message states this must be called on the main UI thread; loadAd carries that
            // precondition.
            n5.m_2.c("#008 Must be called on the main UI thread.");
            pk.a(context);
            // When both checks are true the load runs on the executor and this method returns;
            // otherwise the request is made directly below.
            if ((Boolean) wl.b.e()) {
                dk x9 = pk.x9;
                if ((Boolean) q.d.c.a(x9)) {
                    q20.a.execute(new q4.b_2(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, loadCallback, 0));
                    return;
                }
            }
            f2_2 requestData = request.a;
            ut adapterCreator = new ut();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                q3_2 adSize = q3_2.b();
                u4.m_2 clientApi = o_2.f.b;
                clientApi.getClass();
                j0_2 adManager = (j0_2) new u4.g_2(clientApi, context, adSize, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adapterCreator)
                        .d(context, false);
                if (adManager != null) {
                    adManager.x4(new gg(loadCallback, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));
                    adManager.W3(p3_2.a(context, requestData));
                }
            } catch (RemoteException e) {
                x20.i("#007 Could not call remote method.", e);
            }
        }

        /**
         * Usable only if an ad is held and it arrived under four hours ago.
         */
        public final boolean isAdAvailable() {
            if (null == appOpenAd)
                return false;
            // 14,400,000 ms = 4 × 60 × 60 × 1000. An ad loaded at 10:00 is still available at
            // 13:59 (14,340,000 < 14,400,000) but not at exactly 14:00, because the test is
            // strict.
            final long dateDifference = new Date().getTime() - loadTime;
            final long NUM_MILLISEC_IN_FOUR_HOURS = 14400000;
            final long numMilliSecondsPerHour = NUM_MILLISEC_IN_FOUR_HOURS;
            return dateDifference < numMilliSecondsPerHour;
        }
    }
}
