/*
 * Video lifecycle callback whose end-of-video hook does nothing.
 */
package home;

import com.google.android.gms.ads.VideoController;

public final class AdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
