/*
 * Holds a dialog's title, body and button text. When run, it adds a MessageDialog tagged
 * "message_dialog", but only if the activity is resumed and no fragment with that tag exists.
 */
package home;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import dalrovia.transver.ui.HomeActivity;

import dialogs.MessageDialog;

/**
 * The runnable behind HomeActivity.showPermissionDialog: MessageDialogTask's dialog with the
 * retry button, shown only while the activity is resumed.
 */
public final class PermissionDialogTask implements Runnable {
    public final String title;
    public final String body;
    public final String button;
    public final HomeActivity activity;

    public PermissionDialogTask(String title, String body, String button, HomeActivity activity) {
        this.title = title;
        this.body = body;
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Below RESUMED the dialog is skipped. Committing a transaction after the activity's state
        // is saved would throw IllegalStateException.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            MessageDialog.Message message = new MessageDialog.Message(title, body, button);
            // statusHeight is read at run time, so the dialog gets the latest height stored in
            // HomeViewModel.
            MessageDialog dialog = MessageDialog.Companion.newInstance(message, activity.homeViewModel.statusHeight, true);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The tag lookup stops repeated runs from stacking a second dialog once the first
            // transaction has been applied.
            if (fragmentManager.findFragmentByTag("message_dialog") == null) {
                fragmentManager.beginTransaction().add(dialog, "message_dialog").commit();
            }
        }
    }
}
