/*
 * UI helpers. They show or hide a shared loading dialog by its fragment tag, choose a padding from
 * screen density, map a theme name to a style and a dark color resource, and check for a usable
 * network. Theme lookups switch on the string's hashCode and then confirm the match with equals.
 * Null or unmatched names fall back to a default resource.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import dialogs.LoadingFragment;

import runtime.NullChecks;

import dalrovia.transver.R;

import detail.DetailFragment;

public final class ThemeUtils {
    public static final ThemeUtils INSTANCE = new ThemeUtils();

    public static void showLoading(FragmentManager fragmentManager, boolean show) {
        try {
            // The tag "LoadingFragment" names the dialog both when it is shown and when it is
            // looked up to be hidden.
            LoadingFragment loadingFragment = (LoadingFragment) fragmentManager.findFragmentByTag("LoadingFragment");
            if (show) {
                new LoadingFragment().show(fragmentManager, "LoadingFragment");
            } else if (loadingFragment != null && loadingFragment.isAdded()) {
                try {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss raises after
                    // state has been saved. Any IllegalStateException that is still raised is only
                    // logged.
                    loadingFragment.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    Log.d(DetailFragment.class.getSimpleName(), e.toString());
                }
            }
        } catch (Exception e) {
            Log.d(ThemeUtils.class.getSimpleName(), e.toString());
        }
    }

    public static final float getDensityPadding(Context context) {
        // Density buckets: 4 and above gives 12, [3,4) gives 10, [2,3) gives 8, [1.5,2) gives 6,
        // [1,1.5) gives 4, and below 1 gives 2. Example: a density of 2.625 fails the first two
        // checks and returns 8.
        double d = (double) context.getResources().getDisplayMetrics().density;
        if (d >= 4.0d) {
            return 12.0f;
        }
        if (d >= 3.0d && d < 4.0d) {
            return 10.0f;
        }
        if (d >= 2.0d) {
            return 8.0f;
        }
        if (d >= 1.5d && d < 2.0d) {
            return 6.0f;
        }
        // Only densities below 1.0 reach this return of 2, because 1.5 and above have already
        // returned. The range [1.0,1.5) falls through to 4.
        if (d < 1.0d || d >= 1.5d) {
            return 2.0f;
        }
        return 4.0f;
    }

    public static int getThemePrimaryDarkColor(String str) {
        if (str != null) {
            // Each case value is the hashCode of the theme name tested in that case. The equals
            // check rules out a different string that happens to share the hash.
            switch (str.hashCode()) {
                case -1471112371:
                    if (str.equals("PurpleTheme")) {
                        return R.color.purpleThemePrimaryDarkColor;
                    }
                    break;
                case -731192360:
                    // The result of equals is not used here, so RedTheme falls through to the
                    // default primaryDarkColor like any unknown name.
                    str.equals("RedTheme");
                    break;
                case -351888017:
                    if (str.equals("BlueTheme")) {
                        return R.color.blueThemePrimaryDarkColor;
                    }
                    break;
                case 344979754:
                    if (str.equals("BlackTheme")) {
                        return R.color.blackThemePrimaryDarkColor;
                    }
                    break;
                case 1141797269:
                    if (str.equals("YellowTheme")) {
                        return R.color.yellowThemePrimaryDarkColor;
                    }
                    break;
                case 1644788902:
                    if (str.equals("GreenTheme")) {
                        return R.color.greenThemeDark;
                    }
                    break;
                case 1729273299:
                    if (str.equals("PinkTheme")) {
                        return R.color.pinkThemePrimaryDarkColor;
                    }
                    break;
                case 1789099181:
                    if (str.equals("TealTheme")) {
                        return R.color.tealThemePrimaryDarkColor;
                    }
                    break;
            }
        }
        return R.color.primaryDarkColor;
    }

    public static int getThemeStyle(String str) {
        if (str != null) {
            switch (str.hashCode()) {
                case -1471112371:
                    if (str.equals("PurpleTheme")) {
                        return R.style.PurpleTheme;
                    }
                    break;
                case -731192360:
                    // As in the color lookup, RedTheme gets the default ProTheme style, while
                    // BlueTheme maps to BlueMTheme.
                    str.equals("RedTheme");
                    break;
                case -351888017:
                    if (str.equals("BlueTheme")) {
                        return R.style.BlueMTheme;
                    }
                    break;
                case 344979754:
                    if (str.equals("BlackTheme")) {
                        return R.style.BlackTheme;
                    }
                    break;
                case 1141797269:
                    if (str.equals("YellowTheme")) {
                        return R.style.YellowTheme;
                    }
                    break;
                case 1644788902:
                    if (str.equals("GreenTheme")) {
                        return R.style.GreenTheme;
                    }
                    break;
                case 1729273299:
                    if (str.equals("PinkTheme")) {
                        return R.style.PinkTheme;
                    }
                    break;
                case 1789099181:
                    if (str.equals("TealTheme")) {
                        return R.style.TealTheme;
                    }
                    break;
            }
        }
        return R.style.ProTheme;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities networkCapabilities;
        NullChecks.checkParameter("context", context);
        // "connectivity" is Context.CONNECTIVITY_SERVICE. The manager may be null, which counts as
        // no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // getActiveNetwork and NetworkCapabilities need API 23, so older devices use the
        // deprecated NetworkInfo path.
        if (Build.VERSION.SDK_INT >= 23) {
            // Transport ids 1, 0 and 3 are Wi-Fi, cellular and Ethernet. A network with none of
            // these transports, or no active network at all, gives false.
            if (!(connectivityManager == null || (networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) == null || (!networkCapabilities.hasTransport(1) && !networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(3)))) {
                return true;
            }
        } else if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The legacy path accepts only TYPE_WIFI (1) and TYPE_MOBILE (0).
            if (activeNetworkInfo != null && (activeNetworkInfo.getType() == 1 || activeNetworkInfo.getType() == 0)) {
                return true;
            }
        }
        return false;
    }
}
