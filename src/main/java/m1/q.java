package m1;

import android.os.Bundle;

import dalrovia.transver.ui.SettingsActivity;

import dialogs.ThemeDialog;

/**
 * SettingsActivity's deferred theme chooser: opens ThemeDialog below the status bar. kind is the
 * index the decompiler gave this lambda among its merged ones.
 */
public final class q implements Runnable {
    public final int kind;
    public final Object target;

    public q(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SettingsActivity activity = (SettingsActivity) target;
        ThemeDialog dialog = new ThemeDialog();
        Bundle args = new Bundle();
        args.putInt("status_height", activity.statusBarHeight);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ThemeDialog.class.getSimpleName());
    }
}
