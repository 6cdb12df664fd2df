/*
 * Drives App directly. Start-up reads the darkTheme preference to set AppCompat night mode and
 * makes threeten zone rules available. The app-open ad manager reacts to onMoveToForeground: the
 * first foreground loads an ad, the next shows it, and dismissal starts a fresh load. An ad four
 * hours old is dropped and replaced, and a no-fill answer clears the loading flag. Night mode and
 * AdRequest.answerNoFill are process-wide statics, so they are reset around every test.
 */
package dalrovia.transver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    @After
    public void reset() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AdRequest.answerNoFill = false;
    }

    /** A second App on the test's context, started after the preference is stored. */
    private static App startWithDarkTheme(boolean darkTheme) {
        Application host = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the value is stored before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("darkTheme", darkTheme).commit();
        App app = new App();
        // Application.attach is not public; calling it by reflection gives the new App the host's
        // base context before onCreate, the order Android itself uses.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, host.getBaseContext()));
        app.onCreate();
        return app;
    }

    private static App startedWithActivity() {
        // The test application is an App; building and starting an activity below must make it the
        // tracked currentActivity.
        App app = ApplicationProvider.getApplicationContext();
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().get();
        assertEquals(activity, app.currentActivity);
        return app;
    }

    @Test
    public void storedDarkThemeTurnsNightModeOnAndZoneRulesLoad() {
        startWithDarkTheme(true);

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Parsing and zone lookups need the rules loaded during onCreate; Mexico City at standard
        // time is 6 hours behind UTC.
        assertEquals(LocalTime.of(6, 30), LocalTime.parse("06:30"));
        assertEquals(ZoneOffset.ofHours(-6), ZoneId.of("America/Mexico_City").getRules().getOffset(Instant.parse("2024-01-15T12:00:00Z")));
    }

    @Test
    public void darkThemeOffLeavesNightModeAlone() {
        startWithDarkTheme(false);

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void firstForegroundLoadsSecondShowsDismissalReloads() {
        App app = startedWithActivity();
        App.AppOpenAdManager manager = app.appOpenAdManager;

        app.onMoveToForeground();
        // Loading is asynchronous: the flag stays set until the main looper runs the completion.
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoadingAd);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        app.onMoveToForeground();
        // A loaded, fresh ad is shown on the next foreground instead of another load starting.
        assertTrue(manager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();

        // Dismissal clears the showing flag and starts a new load right away, which ends with a
        // different ad.
        first.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertFalse(manager.isShowingAd);
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void adFourHoursOldIsNotShownButReplaced() {
        App app = startedWithActivity();
        App.AppOpenAdManager manager = app.appOpenAdManager;
        app.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd stale = manager.appOpenAd;
        // Moving loadTime back 4 × 60 × 60 × 1000 = 14,400,000 ms makes the ad count as too old,
        // so the next foreground neither shows it nor sets its content callback and starts a new
        // load instead.
        manager.loadTime = new Date().getTime() - 4 * 60 * 60 * 1000L;

        app.onMoveToForeground();

        assertFalse(manager.isShowingAd);
        assertNull(stale.getFullScreenContentCallback());
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(stale, manager.appOpenAd);
    }

    @Test
    public void noFillClearsTheLoadingFlagSoTheNextForegroundLoadsAgain() {
        // Set before the app starts, so every ad request in this test answers with no fill.
        AdRequest.answerNoFill = true;
        App app = startedWithActivity();
        App.AppOpenAdManager manager = app.appOpenAdManager;

        app.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();

        // The failure leaves no ad and a cleared flag, and that cleared flag is what lets the next
        // foreground start another load.
        assertFalse(manager.isLoadingAd);
        assertNull(manager.appOpenAd);
        app.onMoveToForeground();
        assertTrue(manager.isLoadingAd);
    }
}
