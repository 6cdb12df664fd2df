/*
 * Reads big-endian unsigned values from a byte array. Every read advances the shared position,
 * which starts at 0.
 */
package internal;

/**
 * Stands for ExoPlayer's ParsableByteArray: reads big-endian values from data, advancing position.
 */
public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public long readUnsignedInt() {
        // The first half is widened to long before the shift, so a set top bit cannot make the
        // result negative.
        return (long) readUnsignedShort() << 16 | readUnsignedShort();
    }

    /**
     * Reads a number in UTF-8's variable-length coding (up to 7 bytes, 36 bits), as FLAC frame
     * numbers are stored. An invalid first or continuation byte throws NumberFormatException
     * without advancing.
     */
    public long readUtf8Long() {
        long value = data[position];
        int length = 0;
        for (int bit = 7; bit >= 0; bit--) {
            if ((value & (1 << bit)) == 0) {
                // Worked example: for 0xC3 0xA9, the first clear bit is bit 5, so length is 2 and
                // value is 3. The continuation adds 0xA9 & 0x3F = 41, giving 3 << 6 | 41 = 233.
                if (bit < 6) {
                    value &= (1 << bit) - 1;
                    length = 7 - bit;
                } else if (bit == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            // Continuation bytes are read at position + i without moving position, so a bad byte
            // leaves the reader where it was.
            int next = data[position + i];
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = value << 6 | (next & 0x3F);
        }
        position += length;
        return value;
    }
}
