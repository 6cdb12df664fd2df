/*
 * Records the top system-window inset into HomeViewModel.statusHeight on every inset dispatch. The
 * insets are returned unconsumed, so child views still receive them.
 */
package home;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import dalrovia.transver.ui.HomeActivity;

/**
 * Keeps the status bar's height, which the home screen draws behind, in HomeViewModel for the
 * dialogs and the settings screen.
 */
public final class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public final HomeActivity activity;

    public StatusBarInsetsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The value is overwritten on each dispatch, for example after rotation, and is in pixels.
        activity.homeViewModel.statusHeight = insets.getSystemWindowInsetTop();
        return insets;
    }
}
