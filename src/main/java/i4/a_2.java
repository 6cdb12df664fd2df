package i4;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import dalrovia.transver.ui.HomeActivity;

import dialogs.MessageDialog;

/**
 * The runnable behind HomeActivity.showPermissionDialog: MessageDialogTask's dialog with the
 * retry button (kind 1, the only one made), shown only while the activity is resumed.
 */
public final class a_2 implements Runnable {
    public final String title;
    public final String body;
    public final String button;
    public final HomeActivity activity;
    public final int kind;

    public a_2(String title, String body, String button, HomeActivity activity, int kind) {
        this.title = title;
        this.body = body;
        this.button = button;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            MessageDialog.Message message = new MessageDialog.Message(title, body, button);
            MessageDialog dialog = MessageDialog.Companion.newInstance(message, activity.homeViewModel.statusHeight, true);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("message_dialog") == null) {
                fragmentManager.beginTransaction().add(dialog, "message_dialog").commit();
            }
        }
    }
}
