package home;

import android.view.View;

import androidx.fragment.app.a0_2;

import app.binding.WebViewBaseBinding;

import dialogs.MessageDialog;

import runtime.NullChecks;

import dalrovia.transver.R;
import dalrovia.transver.ui.SettingsActivity;

import settings.SettingsFragment;

// Runs one of two deferred UI actions, chosen by kind.
public final class DeferredUiTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * kind 0 expects a SettingsActivity as target, and any other value a SettingsFragment. A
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
                int activityState = SettingsActivity.initState;
                NullChecks.checkNotNullParameter("this$0", activity);
                int dialogState = MessageDialog.initState;
                String $title = activity.getString(R.string.sorryTitle);
                NullChecks.checkNotNullExpressionValue("getString(R.string.sorryTitle)", $title);
                String $body = activity.getString(R.string.sorryMessage);
                NullChecks.checkNotNullExpressionValue("getString(R.string.sorryMessage)", $body);
                String $button = activity.getString(R.string.entendido);
                NullChecks.checkNotNullExpressionValue("getString(R.string.entendido)", $button);
                // statusBarHeight goes where the home task passes contentHeight.
                MessageDialog dialog = MessageDialog.Companion.newInstance(new MessageDialog.Message($title, $body, $button), activity.statusBarHeight, false);
                a0_2 supportFragmentManager = activity.M();
                supportFragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                // Shares the "message_dialog" tag with the home task, so the lookup keeps a second
                // dialog out. Unlike that task, nothing checks the lifecycle state first.
                if (activity.M().E("message_dialog") == null) {
                    transaction.d(0, dialog, "message_dialog", 1);
                }
                transaction.h();
                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                int fragmentState = SettingsFragment.ResourceIds.initState;
                NullChecks.checkNotNullParameter("this$0", fragment);
                // The fragment's binding must be set by the time this runs, or it throws naming
                // "binding".
                WebViewBaseBinding binding = fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                binding.webView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
