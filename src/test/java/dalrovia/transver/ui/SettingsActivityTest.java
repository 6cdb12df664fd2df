/*
 * Exercises SettingsActivity under Robolectric through the preferences of its SettingsFragment:
 * theme switches, the distance list, the web pages and the intents that open a browser or a mail
 * app. Before each test, a receiver on LocalBroadcastManager records every "ChangeTheme" intent
 * into broadcasts. The activity is then built with a status_height extra. Each preference click
 * idles the main looper afterwards, so recreation and fragment transactions finish before the
 * asserts run. close resets AppCompat's static night mode, so a dark theme from one test does not
 * carry into the next.
 */
package dalrovia.transver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.binding.StatusCardBinding;
import app.core.ThemeNames;
import dalrovia.transver.R;
import dialogs.MessageDialog;
import settings.SettingsFragment;
import web.WebContentFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * A new list for each test, since JUnit makes a new instance of the class per test method. The
     * theme tests expect exactly one broadcast per change.
     */
    private final ArrayList<Intent> broadcasts = new ArrayList<>();
    private ActivityController<SettingsActivity> controller;

    @Before
    public void open() {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("ChangeTheme"));
        // setup runs the whole start-up lifecycle, so the fragment in settingsContainer exists as
        // soon as this returns.
        controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(context, SettingsActivity.class).putExtra("status_height", 24)).setup();
    }

    // AppCompat keeps its night mode and its live activities in statics: clear both between tests.
    @After
    public void close() {
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private SettingsActivity activity() {
        return controller.get();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void click(String key) {
        SettingsFragment list = (SettingsFragment) activity().getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        // A key with no matching preference makes findPreference return null, and the click then
        // throws.
        list.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView openPrivacy() {
        click("privacy");
        WebContentFragment page = (WebContentFragment) activity().getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        return page.binding.webView;
    }

    @Test
    public void darkThemeSwitchStoresBroadcastsAndRecreatesDark() {
        // Kept to prove that the switch recreated the activity: the controller then holds a
        // different instance.
        SettingsActivity before = activity();
        click("darkTheme");

        assertTrue(prefs().getBoolean("darkTheme", false));
        assertEquals(1, broadcasts.size());
        assertNotSame(before, activity());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void themePickStoresAndRecreatesInThatTheme() {
        click("themeChooser");
        // Gives the theme dialog time to be added and shown before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View dialog = activity().getSupportFragmentManager().findFragmentByTag("ThemeDialog").requireView();
        RecyclerView grid = dialog.findViewById(R.id.themeList);
        // Measuring and laying out the grid makes it bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The adapter lists themes in THEME_NAMES order, so the name's index is its row.
        int green = ThemeNames.THEME_NAMES.indexOf("GreenTheme");
        ((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(green).itemView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("GreenTheme", prefs().getString("theme", null));
        assertEquals(1, broadcasts.size());
        TypedValue primary = new TypedValue();
        // Resolved on the recreated activity's theme, so the green primary colour shows that the
        // stored theme was applied and not only saved.
        activity().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(context.getColor(R.color.greenThemePrimary), primary.data);
    }

    @Test
    public void distanceIsStoredWhereTheHomeScreenReadsIt() {
        // The stored default is "500", the same distance string that BusRepositoryTest sends as
        // the search distance.
        assertEquals("500", prefs().getString("distance", null));
        SettingsFragment list = (SettingsFragment) activity().getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        ((ListPreference) list.findPreference("distance")).setValue("1000");

        assertEquals("1000", prefs().getString("distance", "500"));
    }

    @Test
    public void privacyPageLoadsItsUrlAndBackOrUpRestoresTheTitle() {
        WebView webView = openPrivacy();

        assertEquals("https://app.example/privacy", shadowOf(webView).getLastLoadedUrl());
        // Opening a page sets the action bar title to that page's name. Back or Up must restore
        // the settings title and SettingsFragment.
        assertEquals(context.getString(R.string.privacy), activity().getSupportActionBar().getTitle());
        activity().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.accion_ajustes), activity().getSupportActionBar().getTitle());
        assertTrue(activity().getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof SettingsFragment);

        click("about");
        assertEquals(context.getString(R.string.acerca), activity().getSupportActionBar().getTitle());
        // The Up button is reached as a user taps it, not through onSupportNavigateUp, so the
        // toolbar's own click handling is covered.
        HomeActivityTest.navigationButton(activity().getBinding().actionBar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.accion_ajustes), activity().getSupportActionBar().getTitle());
        assertTrue(activity().getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof SettingsFragment);
    }

    @Test
    public void pageTimeoutShowsTheSorryDialogButAFailedImageKeepsThePage() {
        WebView webView = openPrivacy();
        // The page is marked finished first, so the later errors count as failures of a loaded
        // page rather than of the first load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://app.example/privacy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // An error that is not for the main frame, such as a failed image, leaves the page visible
        // and shows no dialog.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new Request(false), new Timeout());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertNull(activity().getSupportFragmentManager().findFragmentByTag("message_dialog"));

        // The same error for the main frame hides the page (INVISIBLE) and shows the sorry dialog.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, new Request(true), new Timeout());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(View.INVISIBLE, webView.getVisibility());
        MessageDialog dialog = (MessageDialog) activity().getSupportFragmentManager().findFragmentByTag("message_dialog");
        StatusCardBinding card = dialog.binding;
        // Data binding writes texts only on its next pass; executing it now fills the title and
        // message before they are read.
        card.executePendingBindings();
        assertEquals(context.getString(R.string.sorryTitle), card.titleText.getText().toString());
        assertEquals(context.getString(R.string.sorryMessage), card.messageText.getText().toString());
    }

    @Test
    public void siteOpensTheBrowser() {
        click("site");

        // getNextStartedActivity returns the oldest started intent and removes it from the queue.
        Intent started = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://app.example"), started.getData());
    }

    @Test
    public void contactOffersEachMailApp() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // Registers one app that answers a mailto SENDTO, so the chooser has a target to build its
        // send intent from.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        click("contact");

        Intent chooser = shadowOf(activity()).getNextStartedActivity();
        // The chooser carries its main intent as EXTRA_INTENT. Here that is an ACTION_SEND aimed
        // at the registered app, with a mailto address as its data.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Compose"), send.getComponent());
        assertTrue(send.getData().toString().startsWith("mailto:support@app.example"));
    }

    @Test
    public void contactWithNoMailAppOffersAnEmptyChooser() {
        // With no mail app registered, the chooser still starts, but its inner intent has neither
        // an action nor a component.
        click("contact");

        Intent chooser = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent empty = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(empty.getAction());
        assertNull(empty.getComponent());
    }

    /**
     * A minimal WebResourceError for onReceivedError; it supplies only a code and a description.
     */
    private static final class Timeout extends WebResourceError {
        @Override
        public int getErrorCode() {
            return -8;
        }

        @Override
        public CharSequence getDescription() {
            return "timeout";
        }
    }

    /**
     * A minimal WebResourceRequest; mainFrame alone decides whether the error counts as a failure
     * of the whole page.
     */
    private static final class Request implements WebResourceRequest {
        private final boolean mainFrame;

        Request(boolean mainFrame) {
            this.mainFrame = mainFrame;
        }

        @Override
        public Uri getUrl() {
            return Uri.parse("https://app.example/privacy");
        }

        @Override
        public boolean isForMainFrame() {
            return mainFrame;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            // No headers are supplied, so the code under test must not depend on them.
            return null;
        }
    }
}
