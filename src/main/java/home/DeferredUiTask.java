/*
 * Posted work for two hosts. For SettingsActivity, it shows a one-button MessageDialog built from
 * the sorryTitle, sorryMessage and entendido strings. For WebContentFragment, it reveals the
 * fragment's web view. Each branch reads its host's fields only when run, not when the task is
 * built.
 */
package home;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.WebViewBaseBinding;

import dialogs.MessageDialog;

import runtime.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.ui.SettingsActivity;

import web.WebContentFragment;

// Runs one of two deferred UI actions, chosen by kind.
public final class DeferredUiTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * kind 0 expects a SettingsActivity as target, and any other value a WebContentFragment. A
     * mismatched target fails with ClassCastException at the cast in run().
     */
    public DeferredUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) target;
                NullChecks.checkNotNullParameter("this$0", activity);
                String $title = activity.getString(R.string.sorryTitle);
                NullChecks.checkNotNullExpressionValue("getString(R.string.sorryTitle)", $title);
                String $body = activity.getString(R.string.sorryMessage);
                NullChecks.checkNotNullExpressionValue("getString(R.string.sorryMessage)", $body);
                String $button = activity.getString(R.string.entendido);
                NullChecks.checkNotNullExpressionValue("getString(R.string.entendido)", $button);
                // The activity's statusBarHeight is handed to the dialog along with the three
                // strings.
                MessageDialog dialog = MessageDialog.Companion.newInstance(new MessageDialog.Message($title, $body, $button), activity.statusBarHeight, false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // getClass() on a null manager would throw NullPointerException before any
                // transaction begins.
                supportFragmentManager.getClass();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The lookup by "message_dialog" keeps a second dialog from stacking when the task
                // runs twice. Commit still runs when one is already attached, leaving an empty
                // transaction.
                if (activity.getSupportFragmentManager().findFragmentByTag("message_dialog") == null) {
                    transaction.add(dialog, "message_dialog");
                }
                transaction.commit();
                break;
            }
            default: {
                WebContentFragment fragment = (WebContentFragment) target;
                NullChecks.checkNotNullParameter("this$0", fragment);
                WebViewBaseBinding binding = fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                // The fragment's binding must already exist, so the task has to run after its view
                // is created; otherwise NullChecks reports binding as uninitialized.
                binding.webView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
