/*
 * Logs a failed ad load's domain, code and message at debug level, tagged with HomeActivity's
 * simple class name and wrapped in newlines.
 */
package home;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import dalrovia.transver.ui.HomeActivity;

public final class AdLoadErrorLogger extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String message = new StringBuilder("\n           domain: ").append(adError.getDomain())
                .append(", code: ").append(adError.getCode()).append(", message: ").append(adError.getMessage()).append("\n          \"").toString();
        Log.d(HomeActivity.class.getSimpleName(), message);
    }
}
