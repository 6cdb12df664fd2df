/*
 * connect never calls the connected callback. It posts the failure listener to the handler, so the
 * failure arrives in a later turn of the given looper, not inside connect.
 */
package internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands for the Mobile Ads SDK's service client. The Play services app that holds the service is
 * absent here, so connect() reports a failed connection on the client's looper.
 */
public final class SessionClient {
    public final Handler handler;
    public final SessionConnectedCallback connectedCallback;
    public final SessionFailedListener failedListener;

    public SessionClient(Context context, Looper looper, SessionConnectedCallback connectedCallback, SessionFailedListener failedListener) {
        // The handler is bound to the looper passed in; the context is not kept.
        this.handler = new Handler(looper);
        this.connectedCallback = connectedCallback;
        this.failedListener = failedListener;
    }

    public void connect() {
        handler.post(failedListener::onConnectionFailed);
    }
}
