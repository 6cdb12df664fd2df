/*
 * A dismiss callback that ignores the event; App passes it when it shows an app-open ad.
 */
package dalrovia.transver;

public final class EmptyAdDismissCallback implements App.AdDismissCallback {
    @Override
    public final void onDismissed() {
        // Do nothing.
    }
}
