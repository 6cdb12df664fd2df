package app.network;

import http.CallEventListener;
import http.HttpCall;
import http.SilentEventListener;

import runtime.NullChecks;

/**
 * Every call shares the same listener instance. The call argument must be non-null even though it
 * is otherwise unused.
 */
public final class CallFactoryAdapter implements CallEventListener.ListenerFactory {
    public final CallEventListener delegate;

    public CallFactoryAdapter(SilentEventListener listener) {
        this.delegate = listener;
    }

    @Override
    public final CallEventListener create(HttpCall call) {
        NullChecks.checkArgument("call", call);
        return this.delegate;
    }
}
