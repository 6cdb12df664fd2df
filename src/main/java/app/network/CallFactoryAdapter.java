/*
 * OkHttp EventListener.Factory that gives every call the same listener instance, after rejecting a
 * null call through NullChecks.checkArgument.
 */
package app.network;

import okhttp3.Call;
import okhttp3.EventListener;

import runtime.NullChecks;

public final class CallFactoryAdapter implements EventListener.Factory {
    public final EventListener delegate;

    public CallFactoryAdapter(EventListener listener) {
        this.delegate = listener;
    }

    @Override
    public final EventListener create(Call call) {
        NullChecks.checkArgument("call", call);
        return this.delegate;
    }
}
