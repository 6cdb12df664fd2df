/*
 * Builds the 256-entry CRC-8 lookup table once, at class load, and exposes it together with the
 * SDK level.
 */
package internal;

import android.os.Build;

/**
 * Stands for the parts of ExoPlayer's Util that HexCodec reads: the CRC-8 table (polynomial 0x07,
 * as FLAC frame headers use) and the SDK version.
 */
public final class ByteUtils {
    public static final int[] crc8Table = new int[256];
    public static final int version = Build.VERSION.SDK_INT;

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                // Each step shifts left one bit and XORs in the polynomial when the top bit was
                // set. Bits above the eighth are masked off below.
                crc = (crc & 0x80) != 0 ? crc << 1 ^ 0x07 : crc << 1;
            }
            crc8Table[i] = crc & 0xFF;
        }
    }

    private ByteUtils() {}
}
