/*
 * A Runnable that builds a fresh ThemeDialog on every run, passes the activity's statusBarHeight
 * as the "status_height" argument and shows the dialog through the activity's fragment manager.
 */
package settings;

import android.os.Bundle;

import dalrovia.transver.ui.SettingsActivity;

import dialogs.ThemeDialog;

/**
 * SettingsActivity's deferred theme chooser: opens ThemeDialog below the status bar.
 */
public final class ThemeDialogTask implements Runnable {
    public final SettingsActivity activity;

    public ThemeDialogTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeDialog dialog = new ThemeDialog();
        Bundle args = new Bundle();
        args.putInt("status_height", activity.statusBarHeight);
        dialog.setArguments(args);
        // The tag is the simple class name, so the shown dialog can later be found with
        // findFragmentByTag.
        dialog.show(activity.getSupportFragmentManager(), ThemeDialog.class.getSimpleName());
    }
}
