/*
 * Hosts the settings screen: it applies the saved night mode and colour theme before inflating its
 * layout, then places a SettingsFragment in the container. Preference clicks from that fragment
 * come to onPreferenceClick, which either broadcasts a theme change and recreates, swaps in a
 * WebContentFragment on the back stack, opens a browser, shows a theme dialog after a delay, or
 * builds a mail-app chooser. The action-bar title is set when a web page is shown and reset on
 * back navigation. onThemeSelected saves the chosen theme, broadcasts "ChangeTheme" through
 * themeNotifier and recreates, so onCreate runs again with the new value.
 */
package dalrovia.transver.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.binding.SettingsBarBinding;
import app.core.ThemeUtils;

import dialogs.ThemeDialog;

import home.DeferredUiTask;

import settings.ThemeDialogTask;

import dalrovia.transver.R;

import settings.SettingsFragment;

import web.WebContentFragment;

import java.util.ArrayList;
import java.util.List;

public final class SettingsActivity extends AppCompatActivity implements SettingsFragment.PreferenceListener, WebContentFragment.PageErrorListener, ThemeDialog.ThemeSelectListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Default shared preferences, assigned at the start of onCreate and read again by
     * onThemeSelected.
     */
    public SharedPreferences prefs;
    /**
     * Assigned last in onCreate; senders check for null before broadcasting.
     */
    public LocalBroadcastManager themeNotifier;
    /**
     * Copied from the "status_height" launch extra, or left at 0 when there are no extras.
     */
    public int statusBarHeight;
    public SettingsBarBinding binding;

    @Override
    public final void onPreferenceClick(String key) {
        Bundle args = new Bundle();
        args.putString("preferenceClick", key);
        FragmentManager fragmentManager;
        FragmentTransaction transaction;
        Fragment webFragment;
        ActionBar actionBar;
        Bundle arguments;
        Intent intent;
        // Switching on hashCode is followed by an equals check in each case, because distinct
        // strings can share a hash; a key that matches no case does nothing.
        switch(key.hashCode()) {

            case -1862610957:
                // Broadcasts the change to other listeners, then recreates so that onCreate
                // reapplies night mode from the "darkTheme" preference.
                if (key.equals("darkTheme")) {
                    intent = new Intent();
                    intent.setAction("ChangeTheme");
                    LocalBroadcastManager broadcastManager = themeNotifier;
                    if (broadcastManager != null) {
                        broadcastManager.sendBroadcast(intent);
                    }

                    recreate();
                }
                break;
            case -314498168:
                if (key.equals("privacy")) {
                    actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.privacy));
                    }

                    // The web page replaces the settings fragment and goes on the back stack, so
                    // back returns to settings; onBackPressed then restores the title set here.
                    webFragment = new WebContentFragment();
                    arguments = new Bundle();
                    arguments.putString("url", "https://app.example/privacy");
                    webFragment.setArguments(arguments);
                    fragmentManager = getSupportFragmentManager();

                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.settingsContainer, webFragment, WebContentFragment.class.getSimpleName());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            case 3530567:
                if (key.equals("site")) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example"));

                    startActivity(intent);
                }
                break;
            case 92611469:
                if (key.equals("about")) {
                    actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.acerca));
                    }

                    webFragment = new WebContentFragment();
                    arguments = new Bundle();
                    arguments.putString("url", "https://app.example/about");
                    webFragment.setArguments(arguments);
                    fragmentManager = getSupportFragmentManager();

                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.settingsContainer, webFragment, WebContentFragment.class.getSimpleName());
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            case 124062514:
                if (key.equals("themeChooser")) {
                    // The dialog is skipped only when the activity is both finishing and
                    // destroyed.
                    if (this.isFinishing() && this.isDestroyed()) {
                        return;
                    }

                    // The Handler binds to the calling thread's looper, so ThemeDialogTask runs on
                    // that thread about 300 ms later rather than straight away.
                    Handler handler = new Handler();
                    handler.postDelayed(new ThemeDialogTask(this), 300L);
                }
                break;
            case 951526432:
                if (key.equals("contact")) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.SENDTO");
                    intent.setType("message/rfc822");
                    intent.setData(Uri.parse("mailto:"));

                    // Lists the apps that can handle a SENDTO with a mailto: URI; each one found
                    // becomes an entry in the chooser.
                    List<ResolveInfo> emailApps = this.getPackageManager().queryIntentActivities(intent, 0);
                    ArrayList<LabeledIntent> customIntents = new ArrayList<>();
                    // One labelled send intent per mail app, so the chooser lists each app by name
                    for (ResolveInfo resolveInfo : emailApps) {
                        String emailProvider = resolveInfo.activityInfo.packageName;

                        // Matched case-insensitively; that package is left out of the chooser even
                        // when it claims mailto:.
                        if (emailProvider.equalsIgnoreCase("com.paypal.android.p2pmobile")) {
                            continue;
                        }

                        Intent finalIntent = new Intent();
                        finalIntent.setType("text/plain");
                        // The subject is the contact string resource, URI-encoded so spaces and
                        // symbols survive inside the mailto query.
                        finalIntent.setData(Uri.parse("mailto:support@app.example" + "?&subject=" + Uri.encode(this.getString(R.string.contact))));
                        // Setting both component and package pins this intent to the exact
                        // activity that matched the query.
                        finalIntent.setComponent(new ComponentName(emailProvider, resolveInfo.activityInfo.name));
                        finalIntent.setPackage(emailProvider);
                        finalIntent.setAction(Intent.ACTION_SEND);
                        customIntents.add(new LabeledIntent(finalIntent, emailProvider, resolveInfo.loadLabel(this.getPackageManager()), resolveInfo.icon));
                    }

                    int customCount = customIntents.size();

                    Intent startIntent;
                    // The chooser needs one base intent: with three apps found, the first becomes
                    // the base and the other two go in EXTRA_INITIAL_INTENTS. With none found, an
                    // empty intent is used, so the chooser has no mail targets.
                    if (customCount > 0) {
                        Intent firstIntent = customIntents.remove(0);

                        startIntent = Intent.createChooser(firstIntent, this.getString(R.string.sendEmail));

                        LabeledIntent[] initialIntents = customIntents.toArray(new LabeledIntent[customIntents.size()]);

                        startIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) initialIntents);
                    } else {
                        Intent emptyIntent =  new Intent();
                        startIntent = Intent.createChooser(emptyIntent, this.getString(R.string.sendEmail));
                    }

                    // Failure to start the chooser is only logged, and the screen stays as it was.
                    try {
                        this.startActivity(startIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.d(SettingsFragment.class.getSimpleName(), "Something went wrong");
                    }
                    return;
                }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Night mode is set before super.onCreate so the delegate inflates with the right mode;
        // the preference defaults to false, which gives day mode.
        Boolean darkTheme;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences preferences = this.prefs;
        if (preferences != null) {
            darkTheme = preferences.getBoolean("darkTheme", false);
        }else {
            darkTheme = null;
        }

        if (darkTheme != null) {
            AppCompatDelegate.setDefaultNightMode(darkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        SharedPreferences themePrefs = this.prefs;
        String themeName;

        if (themePrefs != null) {
            themeName = themePrefs.getString("theme", "RedTheme");
        } else {
            themeName = null;
        }

        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would keep the manifest theme; "RedTheme" is used when no theme is stored.
        this.setTheme(ThemeUtils.INSTANCE.getThemeStyle(themeName));

        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        // Stays primaryColor for "RedTheme" and for any name not matched below; each case checks
        // equals after matching the hash.
        int colorRes = R.color.primaryColor;
        if (themeName != null) {
            switch(themeName.hashCode()) {
                case -1471112371:
                    if (themeName.equals("PurpleTheme")) {
                        colorRes = R.color.purpleThemePrimaryColor;
                    }
                    break;
                case -351888017:
                    if (themeName.equals("BlueTheme")) {
                        colorRes = R.color.blueThemePrimaryColor;
                    }
                    break;
                case 344979754:
                    if (themeName.equals("BlackTheme")) {
                        colorRes = R.color.blackThemePrimaryColor;
                    }
                    break;
                case 1141797269:
                    if (themeName.equals("YellowTheme")) {
                        colorRes = R.color.yellowThemePrimaryColor;
                    }
                    break;
                case 1644788902:
                    if (themeName.equals("GreenTheme")) {
                        colorRes = R.color.greenThemePrimary;
                    }
                    break;
                case 1729273299:
                    if (themeName.equals("PinkTheme")) {
                        colorRes = R.color.pinkThemePrimaryColor;
                    }
                    break;
                case 1789099181:
                    if (themeName.equals("TealTheme")) {
                        colorRes = R.color.tealThemePrimaryColor;
                    }
            }
        }

        this.getBinding().actionBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        View statusBar = this.getBinding().statusBar;

        // Reuses colorRes for the darker status-bar colour that ThemeUtils picks from the same
        // theme name.
        colorRes = ThemeUtils.INSTANCE.getThemePrimaryDarkColor(themeName);

        statusBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        Toolbar toolbar = this.getBinding().actionBar;
        FragmentTransaction transaction;
        this.getDelegate().setSupportActionBar(toolbar);
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        transaction = fragmentManager.beginTransaction();
        // Replace rather than add, so a recreate after a theme change leaves one settings fragment
        // instead of stacking a second.
        transaction.replace(R.id.settingsContainer, new SettingsFragment(), SettingsFragment.class.getSimpleName());
        transaction.commit();
        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.accion_ajustes));
        }

        // Any extras at all trigger this. If "status_height" is absent, getInt returns 0 and the
        // status-bar view collapses to zero height.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.getBinding().statusBar.getLayoutParams());
            params.height = extras.getInt("status_height");
            this.getBinding().statusBar.setLayoutParams(params);
            this.statusBarHeight = extras.getInt("status_height");
        }

        // -1 is the ARGB int 0xFFFFFFFF, an opaque white window background.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        this.themeNotifier = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up on a web page acts like back, which pops it and restores the title; on the settings
        // list it closes the activity.
        if (item.getItemId() == android.R.id.home) {
            Fragment current = this.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
            if (current instanceof WebContentFragment) {
                this.onBackPressed();
            } else {
                this.finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the binding set in onCreate, or null before setContentView has run.
     */
    public final SettingsBarBinding getBinding() {
        SettingsBarBinding current = this.binding;
        if (current != null) {
            return current;
        }

        return null;
    }

    @Override
    public final void onLoadFailed() {
        // The deferred task is skipped only when the activity is both finishing and destroyed.
        if (this.isFinishing() && this.isDestroyed()) {
            return;
        }

        Handler handler = new Handler();
        // Delayed by 300 ms on the calling thread's looper; DeferredUiTask gets 0 and this
        // activity.
        handler.postDelayed(new DeferredUiTask(0, this), 300L);
    }

    @Override
    public final void onBackPressed() {
        Fragment current = this.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
        // The title is reset before super pops the back stack, while the web fragment is still the
        // current one.
        if (current instanceof WebContentFragment) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.getString(R.string.accion_ajustes));
            }
        }

        super.onBackPressed();
    }

    @Override
    public final void onThemeSelected(String theme) {
        SharedPreferences preferences = this.prefs;
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }

        if (editor != null) {
            editor.putString("theme", theme);
        }

        if (editor != null) {
            // commit writes synchronously, so the recreated activity reads the new "theme" value
            // in onCreate.
            editor.commit();
        }

        // Listeners outside this screen get the same "ChangeTheme" action as a dark-theme toggle.
        Intent intent = new Intent();
        intent.setAction("ChangeTheme");
        LocalBroadcastManager broadcastManager = this.themeNotifier;
        if (broadcastManager != null) {
            broadcastManager.sendBroadcast(intent);
        }

        this.recreate();
    }
}
