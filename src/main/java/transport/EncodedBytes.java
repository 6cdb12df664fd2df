/*
 * Pairs an encoding with a byte array. The array reference is kept as given, not copied, so later
 * writes to it show through.
 */
package transport;

import encoding.PayloadEncoding;

/**
 * Stands for datatransport's EncodedPayload: an event's bytes and their encoding.
 */
public final class EncodedBytes {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EncodedBytes(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
