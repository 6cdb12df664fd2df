/*
 * Holds one static AtomicReference slot for a shared temporary byte array and a holder for a
 * buffer's array, offset and limit. Neither does any work itself.
 */
package util;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Internals of Glide's ByteBufferUtil that HexCodec.transcode carries inlined (ByteBufferUtil.toBytes):
 * the shared temporary-array slot and the private view of a buffer's backing array (SafeArray).
 */
public final class BufferUtils {
    /**
     * Starts empty, so a reader gets null until something is stored.
     */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferUtils() {}

    /** The backing array of a writable array-backed buffer, with its offset and limit. */
    public static final class ArrayView {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArrayView(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
