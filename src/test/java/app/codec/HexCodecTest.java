/*
 * Checks HexCodec's hex conversion in both cases and both directions. It also checks matchHeader
 * against a built eight-byte frame, and its rejection when the sync or check byte is changed.
 * Finally it checks readSampleRate and bitrateFor results for given keys.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import internal.ParsableBytes;
import internal.SamplePosition;
import internal.StreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric because the frame check reads the SDK version.
@RunWith(RobolectricTestRunner.class)
public class HexCodecTest {
    // 44.1 kHz (key 9), 2 channels, 16 bits (key 4), at most 4096 samples a block.
    private static final StreamInfo STREAM = new StreamInfo(44100, 9, 2, 4, 4096);
    // Sync 0xFFF8 (fixed block size); block-size key 7 and sample-rate key 9; channel code 1 and
    // bits key 4; frame number 5; block size 0x0FFF + 1; CRC-8 of the seven bytes before it.
    private static final int[] FRAME = {0xFF, 0xF8, 0x79, 0x18, 0x05, 0x0F, 0xFF, 0xF6};

    /**
     * Narrows each int to a byte so callers can write 0xFF without casts. 0xFF, for example,
     * becomes the byte -1.
     */
    private static ParsableBytes frame(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new ParsableBytes(data);
    }

    @Test
    public void hexRoundTrip() {
        byte[] bytes = {0x0A, (byte) 0xFF, 0x00, (byte) 0x80};
        assertEquals("0aff0080", HexCodec.toHexLower(bytes));
        assertEquals("0AFF0080", HexCodec.toHexUpper(bytes));
        assertArrayEquals(bytes, HexCodec.fromHex("0aFF0080"));
        // Empty input gives an empty array, not an exception.
        assertEquals(0, HexCodec.fromHex("").length);
    }

    @Test
    public void fromHexRejectsOddLengthAndNonHex() {
        // Any IllegalArgumentException passes here, including its subclass NumberFormatException.
        assertThrows(IllegalArgumentException.class, () -> HexCodec.fromHex("0af"));
        assertThrows(NumberFormatException.class, () -> HexCodec.fromHex("0g"));
    }

    @Test
    public void matchHeaderReadsGoodFrame() {
        ParsableBytes data = frame(FRAME);
        SamplePosition position = new SamplePosition();
        assertTrue(HexCodec.matchHeader(data, STREAM, 0xFFF8, position));
        // A fixed block size stores the frame number: frame 5 starts at sample 5 * 4096.
        assertEquals(5 * 4096, position.sampleNumber);
        // The read position ends after the check byte, so the whole header was consumed.
        assertEquals(FRAME.length, data.position);
    }

    @Test
    public void matchHeaderRejectsBadSyncAndBadCrc() {
        int[] badSync = FRAME.clone();
        // The sync becomes 0xFFF9, which differs from the expected 0xFFF8 passed in.
        badSync[1] = 0xF9;
        assertFalse(HexCodec.matchHeader(frame(badSync), STREAM, 0xFFF8, new SamplePosition()));
        int[] badCrc = FRAME.clone();
        // Flipping the low bit of the last byte keeps the header fields readable but makes the
        // check byte wrong.
        badCrc[7] ^= 1;
        assertFalse(HexCodec.matchHeader(frame(badCrc), STREAM, 0xFFF8, new SamplePosition()));
    }

    @Test
    public void blockSizesAndBitrates() {
        assertEquals(192, HexCodec.readSampleRate(1, frame()));
        assertEquals(2304, HexCodec.readSampleRate(4, frame()));
        // Key 6 takes one byte from data: 0xFF plus one gives 256.
        assertEquals(256, HexCodec.readSampleRate(6, frame(0xFF)));
        assertEquals(32768, HexCodec.readSampleRate(15, frame()));
        // Key 0 returns -1 instead of throwing, while key 13 below throws.
        assertEquals(-1, HexCodec.readSampleRate(0, frame()));
        assertEquals(80000, HexCodec.bitrateFor(5));
        assertEquals(768000, HexCodec.bitrateFor(18));
        assertThrows(IllegalArgumentException.class, () -> HexCodec.bitrateFor(13));
    }
}
