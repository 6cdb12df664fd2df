/*
 * Runnable that shows a one-button message dialog on HomeActivity from the given title, body and
 * button texts. It does nothing unless the activity is at least RESUMED. Otherwise it adds a
 * MessageDialog under the tag "message_dialog" when none is attached, commits, and resets
 * HomeViewModel.errorDialogShown.
 */
package home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import dialogs.MessageDialog;

import runtime.NullChecks;

import dalrovia.transver.ui.HomeActivity;

public final class MessageDialogTask implements Runnable {
    public final HomeActivity activity;
    public final String body;
    public final String button;
    public final String title;

    /**
     * Arguments come in the order title, body, button, activity, which differs from the field
     * order.
     */
    public MessageDialogTask(String title, String body, String button, HomeActivity activity) {
        this.activity = activity;
        this.title = title;
        this.body = body;
        this.button = button;
    }

    @Override
    public final void run() {
        HomeActivity this$0 = this.activity;
        String $title = this.title;
        String $body = this.body;
        String $button = this.button;
        NullChecks.checkNotNullParameter("this$0", this$0);
        NullChecks.checkNotNullParameter("$title", $title);
        NullChecks.checkNotNullParameter("$body", $body);
        NullChecks.checkNotNullParameter("$button", $button);
        // Below RESUMED nothing happens, not even the errorDialogShown reset, so a task run late
        // is dropped without showing a dialog.
        if (this$0.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            MessageDialog.Message message = new MessageDialog.Message($title, $body, $button);
            HomeViewModel homeViewModel = this$0.homeViewModel;
            if (homeViewModel == null) {
                NullChecks.throwUninitializedProperty("homeViewModel");
                throw null;
            }
            // HomeViewModel.statusHeight is handed to the dialog, so homeViewModel must be set
            // even before the duplicate check.
            MessageDialog dialog = MessageDialog.Companion.newInstance(message, homeViewModel.statusHeight, false);
            FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Only adds the dialog when none is showing yet
            if (this$0.getSupportFragmentManager().findFragmentByTag("message_dialog") == null) {
                transaction.add(dialog, "message_dialog");
            }
            transaction.commit();
            HomeViewModel homeViewModel2 = this$0.homeViewModel;
            if (homeViewModel2 != null) {
                // Reset after the commit, whether or not this call added the dialog.
                homeViewModel2.errorDialogShown = false;
            } else {
                NullChecks.throwUninitializedProperty("homeViewModel");
                throw null;
            }
        }
    }
}
