/*
 * A CompletableFuture of Object that also carries its session state; it adds no completion logic
 * of its own.
 */
package internal;

import java.util.concurrent.CompletableFuture;

/**
 * The future answer of a session: the request's result, or the connection failure.
 */
public final class SessionResult extends CompletableFuture<Object> {
    public final SessionState state;

    public SessionResult(SessionState state) {
        this.state = state;
    }
}
