/*
 * An immutable triple of a response's data, version and status, fixed at construction; data may be
 * null.
 */
package internal;

/**
 * Stands for a Mobile Ads SDK signal response: its data, version and status.
 */
public final class ResponsePayload {
    public final Object data;
    public final int version;
    public final int status;

    public ResponsePayload(Object data, int version, int status) {
        this.data = data;
        this.version = version;
        this.status = status;
    }
}
