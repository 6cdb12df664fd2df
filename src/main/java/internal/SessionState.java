/*
 * Holds the lock object and a mutable client, which is null until assigned; the context argument
 * is not kept.
 */
package internal;

import android.content.Context;

/**
 * Stands for a Mobile Ads SDK service session: the client, guarded by lock.
 */
public final class SessionState {
    public final Object lock = new Object();
    public SessionClient client;

    public SessionState(Context context) {
    }
}
