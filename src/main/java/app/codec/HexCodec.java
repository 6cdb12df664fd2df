/*
 * Groups unrelated helpers and interface implementations behind one shared INSTANCE. It converts
 * between bytes and hex text, opens a session client, and waits up to a fixed time for a response.
 * It checks whether bytes form a frame header consistent with stream info, including a CRC-8
 * check. It also serves as a Glide encoder and transcoder for byte buffers, looks up ciphers,
 * reads scaled points from JSON and recomputes card shadow padding. The static fields
 * pendingCount, secondaryCache and primaryCache hold state shared by every caller.
 */
package app.codec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView$a;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import caching.CacheProvider;
import caching.CacheStore;

import card.CardHost;
import card.RoundedBackground;
import card.ShadowMath;

import crypto.CipherEngine;

import geometry.ScalePair;

import internal.ByteUtils;
import internal.CollectionFactory;
import internal.ConfigEntry;
import internal.MapSupplier;
import internal.ObjectSupplier;
import internal.ParsableBytes;
import internal.ResponseLogger;
import internal.ResponsePayload;
import internal.ResponseTask;
import internal.SamplePosition;
import internal.SessionClient;
import internal.SessionConnectedCallback;
import internal.SessionFailedListener;
import internal.SessionRequest;
import internal.SessionResult;
import internal.SessionState;
import internal.StreamInfo;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import json.JsonParseException;
import json.JsonTokenReader;

import parsing.ValueReader;

import services.ServiceRegistry;

import shape.EdgePath;

import util.BufferUtils;

public class HexCodec implements Encoder, ResourceTranscoder, ObjectSupplier, CollectionFactory, MapSupplier, CipherEngine, ValueReader {

    public static final HexCodec INSTANCE;
    public static final char[] HEX_LOWER;
    public static final char[] HEX_UPPER;
    static {
        INSTANCE = new HexCodec();
        HEX_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        HEX_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    public HexCodec() {
    }

    public HexCodec(int i) {
    }

    /**
     * Each byte becomes two characters, high nibble first; masking with 0xFF stops negative bytes
     * from sign-extending, so byte -1 gives "ff". An empty array gives an empty string.
     */
    public static String toHexLower(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length + length];
        int index = 0;

        for (byte b : bytes) {
            int value = b & 0xFF;
            chars[index++] = HEX_LOWER[value >>> 4];
            chars[index++] = HEX_LOWER[value & 0xF];
        }
        return new String(chars);
    }

    /**
     * The 0xf0 mask and shift keep the table index in 0..15, so byte 0x3C gives "3C".
     */
    public static String toHexUpper(byte[] bytes) {

        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {

            char c = HEX_UPPER[(bytes[i] & 0xf0) >>> 4];
            sb.append(c);
            char c2 = HEX_UPPER[bytes[i] & 0xf];
            sb.append(c2);

        }

        return sb.toString();

    }

    /**
     * Parses two characters at a time in base 16, so "0aFF" gives {0x0A, (byte) 0xFF}; values 128
     * to 255 wrap to negative bytes in the cast. An odd length is rejected before parsing, and a
     * non-hex pair makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] fromHex(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }

        byte[] bytes = new byte[length / 2];
        for (int start = 0; start < length; start += 2) {
            int intValue = Integer.parseInt(hex.substring(start, start + 2), 16);
            bytes[start / 2] = (byte) intValue;
        }
        return bytes;
    }

    /**
     * Both listeners are built around the shared state before the client exists, and the client is
     * created and connected while holding state.lock. The result object is returned as soon as
     * connect() returns.
     */
    public static final SessionResult createSession(Context context, SessionRequest callback) {
        SessionState state = new SessionState(context);
        SessionResult result = new SessionResult(state);
        SessionConnectedCallback connectedCallback = new SessionConnectedCallback(state, callback, result);
        SessionFailedListener failedListener = new SessionFailedListener(state, result);
        synchronized (state.lock) {
            state.client = new SessionClient(context, ServiceRegistry.instance.looperSource.get(), connectedCallback, failedListener);
            state.client.connect();
        }
        return result;
    }

    /**
     * Blocks up to 50000 ms for the task's first queued response; a timeout or interrupt leaves
     * payload null. A received payload sets the static ResponseLogger.mode to 3 when its status is
     * 7 and to 2 otherwise. A null payload is replaced by new ResponsePayload(null, 1, 1), so the
     * result is never null.
     */
    public static ResponsePayload awaitResponse(Context context, int flags, String name, String value, ResponseLogger logger) {
        ResponseTask task = new ResponseTask(context, flags, name, value, logger);
        ResponsePayload payload = null;
        try {
            payload = (ResponsePayload) task.responses.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            task.logEvent(2009, task.startTime, e);
        }
        task.logEvent(3004, task.startTime, null);
        if (payload != null) {

            int status = payload.status;
            ResponseLogger.mode = status == 7 ? 3 : 2;
        }
        return payload == null ? new ResponsePayload(null, 1, 1) : payload;
    }

    /**
     * Reads forward from data.position and returns false at the first field that disagrees with
     * streamInfo, leaving data advanced past whatever was read. The top 16 bits must equal
     * frameStartMarker. The channel, bits-per-sample, reserved bit, coded number, block size,
     * sample rate and checksum must then all fit. On success samplePosition holds the sample
     * number.
     */
    public static boolean matchHeader(ParsableBytes data, StreamInfo streamInfo, int frameStartMarker, SamplePosition samplePosition) {
        int frameStart = data.position;
        long header = data.readUnsignedInt();
        long marker = header >>> 16;
        if (marker != frameStartMarker) {
            return false;
        }
        // Bit 0 of the marker selects a variable block size, in which case the coded number is
        // used unchanged.
        boolean blockSizeVariable = (marker & 1L) == 1L;
        long blockSizeBits = header >> 12;
        long sampleRateBits = header >> 8;
        long bitsPerSampleBits = header >> 1;
        long reservedBit = header & 1L;
        int channelAssignment = (int) (header >> 4 & 0xfL);
        // Channel codes 0 to 7 must equal channels minus one, so code 1 matches two channels;
        // codes 8 to 10 need exactly two channels, and 11 to 15 fail.
        if (channelAssignment <= 7 ? channelAssignment == streamInfo.channels - 1 : channelAssignment <= 10 && streamInfo.channels == 2) {
            int bitsPerSampleKey = (int) (bitsPerSampleBits & 7L);
            // A bits-per-sample key of 0 accepts any stream; other keys must match the stream's
            // key, and the reserved bit must be clear.
            if ((bitsPerSampleKey == 0 || bitsPerSampleKey == streamInfo.bitsPerSampleKey) && reservedBit != 1L) {
                boolean numberRead;
                try {
                    long number = data.readUtf8Long();
                    // A fixed block size stores the frame number instead of the sample number
                    samplePosition.sampleNumber = blockSizeVariable ? number : number * streamInfo.maxBlockSize;
                    numberRead = true;
                } catch (NumberFormatException e) {
                    numberRead = false;
                }
                if (numberRead) {
                    // The block-size key may consume one or two more bytes; key 0 yields -1 and is
                    // rejected, as is any size above the stream maximum.
                    int blockSize = readSampleRate((int) (blockSizeBits & 0xfL), data);
                    if (blockSize != -1 && blockSize <= streamInfo.maxBlockSize) {
                        int sampleRate = streamInfo.sampleRate;
                        int sampleRateKey = (int) (sampleRateBits & 0xfL);
                        // Key 0 accepts any rate, and keys 1 to 11 must equal the stream's key.
                        // Key 12 reads one byte times 1000 (44 gives 44000), key 13 a 16-bit rate,
                        // key 14 a 16-bit value times 10, and key 15 fails.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != streamInfo.sampleRateKey) {
                                    return false;
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int rate = data.readUnsignedShort();
                                if ((sampleRateKey == 14 ? rate * 10 : rate) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        // CRC-8 over the header bytes, compared with the stored checksum byte
                        int expectedCrc = data.readUnsignedByte();
                        int position = data.position;
                        byte[] bytes = data.data;
                        // end stops before the checksum byte just read, so the CRC covers
                        // frameStart up to that byte; masking each byte with 0xff keeps the table
                        // index non-negative.
                        int end = position - 1;
                        int crc = 0;
                        for (int i = frameStart; i < end; i++) {
                            crc = ByteUtils.crc8Table[crc ^ bytes[i] & 0xff];
                        }
                        int version = ByteUtils.version;
                        if (expectedCrc == crc) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a 4-bit key to a size. Key 1 gives 192, and keys 2 to 5 give 576 shifted left by key
     * minus 2 (key 3 gives 1152). Keys 6 and 7 read an 8- or 16-bit value and add one, and keys 8
     * to 15 give 256 shifted by key minus 8 (key 9 gives 512). Key 0 and any key outside 0 to 15
     * give -1.
     */
    public static int readSampleRate(int i, ParsableBytes data) {
        if (i == 1) {
            return 192;
        }
        if (i >= 2 && i <= 5) {
            return 576 << (i - 2);
        }
        if (i == 6) {
            return data.readUnsignedByte() + 1;
        }
        if (i == 7) {
            return data.readUnsignedShort() + 1;
        }
        if (i < 8 || i > 15) {
            return -1;
        }
        return 256 << (i - 8);
    }

    /**
     * A fixed lookup from code to value; any code not listed, such as 13 or 19, throws
     * IllegalArgumentException.
     */
    public static int bitrateFor(int bitrate) {
        switch (bitrate) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 20:
                return 63750;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so only non-empty strings are added; a non-String
     * value from read() fails the cast.
     */
    public static void addNonEmpty(ArrayList arrayList, ConfigEntry entry) {
        Object value = entry.read();
        String str = (String) value;
        if (!TextUtils.isEmpty(str)) {
            arrayList.add(str);
        }
    }

    /**
     * Stops at zero, so extra calls never drive the shared counter negative.
     */
    public static void decrementPending() {
        int count = HexCodec.pendingCount;
        if (count > 0) {
            count--;
            HexCodec.pendingCount = count;
        }
    }

    /**
     * A writable buffer with an accessible array is viewed directly. That array is returned
     * uncopied only when its offset is zero and the limit equals its length, such as a 100-byte
     * buffer over a 100-byte array. Otherwise a read-only duplicate is rewound to 0 and copied up
     * to its limit, leaving the original buffer's position unchanged.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
        AtomicReference bufferRef = BufferUtils.bufferRef;
        BufferUtils.ArrayView arrayView;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            arrayView = new BufferUtils.ArrayView(array, arrayOffset, limit);
        } else {
            arrayView = null;
        }
        byte[] bytes;
        // The backing array is reused only when it exactly covers the buffer contents
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.data.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
        }
        return new BytesResource(bytes);
    }

    /**
     * A null provider uses the default provider lookup; on both paths NoSuchAlgorithmException and
     * NoSuchPaddingException reach the caller.
     */
    @Override
    public Object getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Object cipher;
        if (provider == null) {
            cipher = Cipher.getInstance(transformation);
        } else {
            cipher = Cipher.getInstance(transformation, provider);
        }
        return cipher;
    }

    public void applyDimensions(float first, float second, EdgePath path) {
        throw null;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public Object readPoint(JsonTokenReader reader, float scaleFactor) throws JsonParseException {
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        float next = (float) reader.nextDouble();
        float next2 = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }
        return new ScalePair((next / 100.0f) * scaleFactor, (next2 / 100) * scaleFactor);
    }

    @Override
    public Object newTreeMap() {
        return new TreeMap();
    }

    /**
     * The elevation is stored as the background's padding. Bounds are rebuilt and a redraw is
     * requested only when the elevation or either padding flag changed, but card padding is
     * reapplied in every case.
     */
    public void updateBackgroundPadding(CardHost delegate, float elevation) {
        CardView$a card = (CardView$a) delegate;
        RoundedBackground background = (RoundedBackground) card.mCardBackground;
        boolean useCompatPadding = card.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = card.this$0.getPreventCornerOverlap();
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        applyCardPadding(card);
    }

    /**
     * Without compat padding the shadow padding is cleared to zero. Otherwise the horizontal value
     * is the background padding, plus (1 - cornerFactor) times the radius when corner overlap is
     * prevented, and ShadowMath supplies the vertical value. Both are rounded up (2.1 becomes 3)
     * and applied symmetrically.
     */
    public void applyCardPadding(CardHost delegate) {
        CardView$a card = (CardView$a) delegate;

        if (!card.this$0.getUseCompatPadding()) {
            card.setShadowPadding(0, 0, 0, 0);
            return;
        }

        Drawable drawable = card.mCardBackground;
        float padding = ((RoundedBackground) drawable).padding;
        float radius = ((RoundedBackground) drawable).radius;
        float horizontal;
        if (card.this$0.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0d - ShadowMath.cornerFactor) * radius + padding);
        } else {
            int shadowOffset = ShadowMath.shadowOffset;
            horizontal = padding;
        }
        int ceil = (int) Math.ceil(horizontal);

        int ceil2 = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, card.this$0.getPreventCornerOverlap()));
        card.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }
    /**
     * A static count shared by every caller, lowered by decrementPending.
     */
    public static int pendingCount = 0;
    /**
     * Volatile, so a cache reference written by one thread is visible to other threads without
     * locking.
     */
    public static volatile CacheStore secondaryCache;
    public static volatile CacheProvider primaryCache;

}
