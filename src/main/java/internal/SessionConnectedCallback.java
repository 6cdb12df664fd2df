/*
 * On connect, runs the request against the state's current client while holding the state's lock,
 * and completes the result with whatever it returns.
 */
package internal;

/**
 * Runs the request on the connected client and completes the result with its answer.
 */
public final class SessionConnectedCallback {
    public final SessionState state;
    public final SessionRequest request;
    public final SessionResult result;

    public SessionConnectedCallback(SessionState state, SessionRequest request, SessionResult result) {
        this.state = state;
        this.request = request;
        this.result = result;
    }

    public void onConnected() {
        synchronized (state.lock) {
            // If run throws, the result stays incomplete.
            result.complete(request.run(state.client));
        }
    }
}
