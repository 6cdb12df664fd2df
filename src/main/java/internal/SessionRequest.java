/*
 * A single method that receives the client and returns the answer as an Object.
 */
package internal;

/**
 * What a session does once its service is connected; its answer completes the SessionResult.
 */
public interface SessionRequest {
    Object run(SessionClient client);
}
