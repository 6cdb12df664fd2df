/*
 * Fails the shared result with an IllegalStateException; state is kept but not read here.
 * Completing an already-completed future has no effect.
 */
package internal;

/**
 * Completes the result with a failure when the service cannot be connected.
 */
public final class SessionFailedListener {
    public final SessionState state;
    public final SessionResult result;

    public SessionFailedListener(SessionState state, SessionResult result) {
        this.state = state;
        this.result = result;
    }

    public void onConnectionFailed() {
        result.completeExceptionally(new IllegalStateException("Service connection failed"));
    }
}
